/*
 * Holds a colour code plus an optional id and red, green and blue parts, of which only the code is
 * read back. getColorCode adds the prefix on each read and leaves the stored value as it was.
 */
package com.normevo.greyocc.theme;

/**
 * One colour of the club's theme. The code may be stored with or without the leading '#'; it is
 * always handed out with it, so Color.parseColor accepts both forms.
 */
public class ThemeColor {
    private int colorId;
    private String colorCode;
    private int red;
    private int green;
    private int blue;

    public ThemeColor() {
    }

    public ThemeColor(String colorCode) {
        this.colorCode = colorCode;
    }

    public ThemeColor(int colorId, String colorCode, int red, int green, int blue) {
        this.colorId = colorId;
        this.colorCode = colorCode;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public String getColorCode() {
        // A null code comes back as null rather than "#null", and "#FF0000" passes through
        // unchanged; "FF0000" becomes "#FF0000".
        if (colorCode == null || colorCode.startsWith("#")) {
            return colorCode;
        }
        return "#" + colorCode;
    }
}
