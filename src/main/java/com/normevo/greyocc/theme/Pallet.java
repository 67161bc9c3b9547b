/*
 * Holds a named color palette: primary, secondary, accent, background, divider, transparent and
 * side-menu ThemeColors, along with an id and a name. The constructor builds the default palette,
 * with id -1 and the name "Default Pallet". Setters can replace the id, the name or any color
 * afterwards.
 */
package com.normevo.greyocc.theme;

public class Pallet {
    private int palletId;
    private String paletteName;

    private ThemeColor primaryColor;
    private ThemeColor secondaryColor;
    private ThemeColor accentColor;
    private ThemeColor backgroundColor;
    private ThemeColor dividerColor;
    private ThemeColor transparentColor;
    private ThemeColor sideMenuColor;

    public Pallet() {
        // -1 stays the id until setPalletId is called.
        palletId = -1;
        paletteName = "Default Pallet";

        // Ids run from 1 to 6 across the first six colors. sideMenuColor reuses id 6 and has the
        // same hex string as accentColor.
        primaryColor = new ThemeColor(1, "054175", 0, 0, 0);
        secondaryColor = new ThemeColor(2, "156191", 0, 0, 0);
        accentColor = new ThemeColor(3, "39C862", 0, 0, 0);
        backgroundColor = new ThemeColor(4, "8BB1C8", 0, 0, 0);
        dividerColor = new ThemeColor(5, "BDBDBD", 0, 0, 0);
        // Written with a leading "#" and eight hex digits, unlike the six-digit strings of the
        // other colors, so anything reading these strings sees two formats.
        transparentColor = new ThemeColor(6, "#00000000", 0, 0, 0);
        sideMenuColor = new ThemeColor(6, "39C862", 0, 0, 0);
    }

    public int getPalletId() {
        return palletId;
    }

    public void setPalletId(int palletId) {
        this.palletId = palletId;
    }

    public String getPaletteName() {
        return paletteName;
    }

    public void setPaletteName(String paletteName) {
        this.paletteName = paletteName;
    }

    public ThemeColor getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(ThemeColor primaryColor) {
        this.primaryColor = primaryColor;
    }

    public ThemeColor getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(ThemeColor secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public ThemeColor getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(ThemeColor accentColor) {
        this.accentColor = accentColor;
    }

    public ThemeColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ThemeColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ThemeColor getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(ThemeColor dividerColor) {
        this.dividerColor = dividerColor;
    }

    public ThemeColor getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(ThemeColor transparentColor) {
        this.transparentColor = transparentColor;
    }

    public ThemeColor getSideMenuColor() {
        return sideMenuColor;
    }

    public void setSideMenuColor(ThemeColor sideMenuColor) {
        this.sideMenuColor = sideMenuColor;
    }
}
