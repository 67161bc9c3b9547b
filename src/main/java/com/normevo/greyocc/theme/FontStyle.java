/*
 * Holds the app's text styles: one TextSizeStyle each for two headings, two body sizes, buttons,
 * the top bar and the side menu, plus a style id. The constructor fills every field with defaults
 * in the Montserrat-Regular font, and the setters replace single styles afterwards.
 */
package com.normevo.greyocc.theme;

public class FontStyle {
    private int fontStyleId;
    private TextSizeStyle h1;
    private TextSizeStyle h2;
    private TextSizeStyle b1;
    private TextSizeStyle b2;
    private TextSizeStyle button;
    private TextSizeStyle topBar;
    private TextSizeStyle sideMenu;

    public FontStyle() {
        // -5 stays the id of a style built from these defaults until setFontStyleId replaces it.
        fontStyleId = -5;
        // Default sizes are 24 for h1 and 16 for h2, 14 and 12 for the two bodies, 14 for buttons
        // and the side menu, and 20 for the top bar.
        h1 = new TextSizeStyle(1, 24, "Montserrat-Regular");
        h2 = new TextSizeStyle(2, 16, "Montserrat-Regular");
        b1 = new TextSizeStyle(3, 14, "Montserrat-Regular");
        b2 = new TextSizeStyle(4, 12, "Montserrat-Regular");
        button = new TextSizeStyle(5, 14, "Montserrat-Regular");
        topBar = new TextSizeStyle(6, 20, "Montserrat-Regular");
        sideMenu = new TextSizeStyle(6, 14, "Montserrat-Regular");
    }

    public int getFontStyleId() {
        return fontStyleId;
    }

    public void setFontStyleId(int fontStyleId) {
        this.fontStyleId = fontStyleId;
    }

    public TextSizeStyle getH1() {
        return h1;
    }

    public void setH1(TextSizeStyle h1) {
        this.h1 = h1;
    }

    public TextSizeStyle getH2() {
        return h2;
    }

    public void setH2(TextSizeStyle h2) {
        this.h2 = h2;
    }

    public TextSizeStyle getB1() {
        return b1;
    }

    public void setB1(TextSizeStyle b1) {
        this.b1 = b1;
    }

    public TextSizeStyle getB2() {
        return b2;
    }

    public void setB2(TextSizeStyle b2) {
        this.b2 = b2;
    }

    public TextSizeStyle getButton() {
        return button;
    }

    public void setButton(TextSizeStyle button) {
        this.button = button;
    }

    public TextSizeStyle getTopBar() {
        return topBar;
    }

    public void setTopBar(TextSizeStyle topBar) {
        this.topBar = topBar;
    }

    public TextSizeStyle getSideMenu() {
        return sideMenu;
    }

    public void setSideMenu(TextSizeStyle sideMenu) {
        this.sideMenu = sideMenu;
    }
}
