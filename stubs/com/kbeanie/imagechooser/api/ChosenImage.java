// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser), which is not served: an image the member picked, with the thumbnails the chooser made of it.
package com.kbeanie.imagechooser.api;

/**
 * A picked image: the file as picked (or captured) and two smaller copies the chooser wrote.
 */
public class ChosenImage {
    private String filePathOriginal;
    private String fileThumbnail;
    private String fileThumbnailSmall;

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public void setFilePathOriginal(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    public void setFileThumbnailSmall(String fileThumbnailSmall) {
        this.fileThumbnailSmall = fileThumbnailSmall;
    }

    /** The file name's extension without the dot, lower case; empty when it has none. */
    public String getExtension() {
        int dot = filePathOriginal == null ? -1 : filePathOriginal.lastIndexOf('.');
        return dot < 0 ? "" : filePathOriginal.substring(dot + 1).toLowerCase();
    }
}
