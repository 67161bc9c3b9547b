// Stand-in for the kbeanie image-chooser library (not served): only the members the app calls.
package com.kbeanie.imagechooser.api;

/** Told, on a worker thread, what the member chose. */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onImagesChosen(ChosenImages images);

    void onError(String reason);
}
