// Stand-in for the image-chooser library (com.kbeanie.imagechooser, not served), called members only.
package com.kbeanie.imagechooser.api;

/** A picked image: its file, used as its own thumbnails. */
public class ChosenImage {

    private final String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return filePathOriginal;
    }

    public String getFileThumbnailSmall() {
        return filePathOriginal;
    }

    public String getExtension() {
        int dot = filePathOriginal.lastIndexOf('.');
        return dot < 0 ? "" : filePathOriginal.substring(dot);
    }
}
