// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

/** A picked video. */
public class ChosenVideo {

    private final String videoFilePath;

    public ChosenVideo(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
