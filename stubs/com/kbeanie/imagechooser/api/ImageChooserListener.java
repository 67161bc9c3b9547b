// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which is not served: what a screen hears back from the chooser.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
