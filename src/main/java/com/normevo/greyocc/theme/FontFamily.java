/*
 * Wraps a mutable list of fonts. The getter hands out the live list, so a caller's additions
 * change this family, and the setter replaces the list outright.
 */
package com.normevo.greyocc.theme;

import java.util.ArrayList;

/**
 * The fonts a theme's text styles draw from; empty until the club's fonts are loaded.
 */
public class FontFamily {
    private ArrayList<Font> fontList = new ArrayList<>();

    public FontFamily() {
    }

    public ArrayList<Font> getFontList() {
        return fontList;
    }

    public void setFontList(ArrayList<Font> fontList) {
        this.fontList = fontList;
    }
}
