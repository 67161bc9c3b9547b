// Stand-in for the kbeanie image-chooser library (not served): only the members the app calls.
package com.kbeanie.imagechooser.api;

/** One image the member picked or took: the copied original and its two thumbnails. */
public class ChosenImage {

    private final String filePathOriginal;
    private final String fileThumbnail;
    private final String fileThumbnailSmall;

    public ChosenImage(String filePathOriginal, String fileThumbnail, String fileThumbnailSmall) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
        this.fileThumbnailSmall = fileThumbnailSmall;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    public String getExtension() {
        int dot = filePathOriginal == null ? -1 : filePathOriginal.lastIndexOf('.');
        return dot < 0 ? "" : filePathOriginal.substring(dot + 1);
    }
}
