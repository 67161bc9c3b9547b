/*
 * Read-only holder: the fields have no setters and the only constructor takes no arguments, so
 * values can arrive only through reflection-based filling such as JSON mapping.
 */
package com.normevo.greyocc.theme;

/**
 * A font of the club's font family as the server sends it: its name, its file name and the file
 * itself, Base64 encoded.
 */
public class Font {
    private int fontId;
    private String fontName;
    private String fontFileName;
    private String fontEncodedFile;

    public Font() {
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontFileName() {
        return fontFileName;
    }

    public String getFontEncodedFile() {
        return fontEncodedFile;
    }
}
