// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

public interface FileChooserListener {

    void onFileChosen(ChosenFile file);

    void onError(String reason);
}
