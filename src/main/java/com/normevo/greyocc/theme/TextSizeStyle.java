/*
 * Set once through the full constructor; the empty constructor leaves size 0 and the font name
 * null. Only the size and the font name can be read back.
 */
package com.normevo.greyocc.theme;

/**
 * A text style of the theme: its size in sp and the name of its font.
 */
public class TextSizeStyle {
    private int textSizeStyleId;
    private int size;
    private String fontName;

    public TextSizeStyle() {
    }

    public TextSizeStyle(int textSizeStyleId, int size, String fontName) {
        this.textSizeStyleId = textSizeStyleId;
        this.size = size;
        this.fontName = fontName;
    }

    public int getSize() {
        return size;
    }

    public String getFontName() {
        return fontName;
    }
}
