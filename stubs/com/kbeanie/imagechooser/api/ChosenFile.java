// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

/** A picked document. */
public class ChosenFile {

    private final String filePath;

    public ChosenFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getExtension() {
        int dot = filePath.lastIndexOf('.');
        return dot < 0 ? "" : filePath.substring(dot);
    }
}
