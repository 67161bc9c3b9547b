// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

/** Declared by its callers only as a field type. */
public class VideoChooserManager {
}
