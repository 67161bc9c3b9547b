/*
 * Holds home-page colors: four tile colors, a welcome-message palette color and two font colors.
 * The constructor gives each one a default ThemeColor with id 1 and a six-digit hex string, and
 * setters replace them one at a time.
 */
package com.normevo.greyocc.theme;

public class HomePageTheme {
    /**
     * Boxed and never set by the constructor, so it is null until setHomePageId is called.
     * Unboxing it into an int before then throws NullPointerException.
     */
    private Integer homePageId;
    private ThemeColor tile1, tile2, tile3, tile4;
    private ThemeColor paletteWelcomeMsg;
    private ThemeColor fontTile;
    private ThemeColor fontWelcomeMsg;

    public HomePageTheme() {
        // All seven defaults share id 1, so the id alone does not tell these colors apart.
        tile1 = new ThemeColor(1, "5778B7", 0, 0, 0);
        tile2 = new ThemeColor(1, "2D364D", 0, 0, 0);
        tile3 = new ThemeColor(1, "DD6043", 0, 0, 0);
        tile4 = new ThemeColor(1, "4C9256", 0, 0, 0);
        paletteWelcomeMsg = new ThemeColor(1, "E8C352", 0, 0, 0);
        fontTile = new ThemeColor(1, "FFFFFF", 0, 0, 0);
        fontWelcomeMsg= new ThemeColor(1, "000000", 0, 0, 0);
    }

    public Integer getHomePageId() {
        return homePageId;
    }

    public void setHomePageId(Integer homePageId) {
        this.homePageId = homePageId;
    }

    public ThemeColor getTile1() {
        return tile1;
    }

    public void setTile1(ThemeColor tile1) {
        this.tile1 = tile1;
    }

    public ThemeColor getTile2() {
        return tile2;
    }

    public void setTile2(ThemeColor tile2) {
        this.tile2 = tile2;
    }

    public ThemeColor getTile3() {
        return tile3;
    }

    public void setTile3(ThemeColor tile3) {
        this.tile3 = tile3;
    }

    public ThemeColor getTile4() {
        return tile4;
    }

    public void setTile4(ThemeColor tile4) {
        this.tile4 = tile4;
    }

    public ThemeColor getPaletteWelcomeMsg() {
        return paletteWelcomeMsg;
    }

    public void setPaletteWelcomeMsg(ThemeColor paletteWelcomeMsg) {
        this.paletteWelcomeMsg = paletteWelcomeMsg;
    }

    public ThemeColor getFontTile() {
        return fontTile;
    }

    public void setFontTile(ThemeColor fontTile) {
        this.fontTile = fontTile;
    }

    public ThemeColor getFontWelcomeMsg() {
        return fontWelcomeMsg;
    }

    public void setFontWelcomeMsg(ThemeColor fontWelcomeMsg) {
        this.fontWelcomeMsg = fontWelcomeMsg;
    }
}
