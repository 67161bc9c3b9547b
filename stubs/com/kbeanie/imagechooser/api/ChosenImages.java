// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which is not served: several picked images at once.
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one multiple pick.
 */
public class ChosenImages {
    private final List<ChosenImage> images = new ArrayList<>();

    public List<ChosenImage> getImages() {
        return images;
    }
}
