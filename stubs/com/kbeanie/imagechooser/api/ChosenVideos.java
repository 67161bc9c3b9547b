// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

/** Several picked items (the callers never read them). */
public class ChosenVideos {
}
