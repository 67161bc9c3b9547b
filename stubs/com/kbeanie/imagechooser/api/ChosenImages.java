// Stand-in for the kbeanie image-chooser library (not served): only the members the app calls.
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

/** Several images chosen at once. */
public class ChosenImages {

    private final List<ChosenImage> images = new ArrayList<>();

    public List<ChosenImage> getImages() {
        return images;
    }
}
