/*
 * Holds the login and splash screen colors: primary and accent font colors, accent, divider,
 * background and splash background. The class has no constructor of its own. Every field starts
 * from its initializer with id 1 and a six-digit hex string, and setters replace single colors.
 */
package com.normevo.greyocc.theme;

public class MemberLoginTheme {
    private ThemeColor primaryFontColor = new ThemeColor(1,"000000",0,0,0);
    /**
     * Starts with the same hex string as primaryFontColor, so the two hold equal values until one
     * of them is set.
     */
    private ThemeColor accentFontColor = new ThemeColor(1,"000000",0,0,0); // Accent Font color
    private ThemeColor accentColor = new ThemeColor(1,"3CC85E",0,0,0);
    private ThemeColor dividerColor = new ThemeColor(1,"DBDCDD",0,0,0);
    private ThemeColor backgroundColor = new ThemeColor(1,"8BB1C8",0,0,0);
    private ThemeColor splashBackgroundColor= new ThemeColor(1,"166391",0,0,0);


    public ThemeColor getPrimaryFontColor() {
        return primaryFontColor;
    }

    public void setPrimaryFontColor(ThemeColor primaryFontColor) {
        this.primaryFontColor = primaryFontColor;
    }

    public ThemeColor getAccentFontColor() {
        return accentFontColor;
    }

    public void setAccentFontColor(ThemeColor accentFontColor) {
        this.accentFontColor = accentFontColor;
    }

    public ThemeColor getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(ThemeColor dividerColor) {
        this.dividerColor = dividerColor;
    }

    public ThemeColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ThemeColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ThemeColor getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(ThemeColor accentColor) {
        this.accentColor = accentColor;
    }

    public ThemeColor getSplashBackgroundColor() {
        return splashBackgroundColor;
    }

    public void setSplashBackgroundColor(ThemeColor splashBackgroundColor) {
        this.splashBackgroundColor = splashBackgroundColor;
    }
}
