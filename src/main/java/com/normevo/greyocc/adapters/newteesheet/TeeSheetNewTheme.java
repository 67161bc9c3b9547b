/*
 * Holds the colour settings for the new tee sheet as hex strings, each with a declared default and
 * a plain getter and setter pair. Values are stored and returned unchanged, with no parsing or
 * checking, so whatever a setter receives, null or a malformed string included, is exactly what
 * the matching getter returns later. A fresh instance therefore yields the defaults below until a
 * setter replaces one.
 */
package com.normevo.greyocc.adapters.newteesheet;

public class TeeSheetNewTheme {

    /**
     * Every default is a literal hex string in #RRGGBB form except disabledColor; anything reading
     * these must parse them itself.
     */
    private String sheetBackgroundColor= "#eaeaea";
    private String lotteryHeaderColor="#aea6e5";
    private String teeSheetTopBarColor="#1e3049";
    private String shotGunHeaderFontColor="#8e5224";
    private String shotGunHeaderColor="#ff9769";
    private String groupBlockFontColor="#8e7924";
    private String groupBlockColor="#ffe169";
    private String blockFontColor="#3d3d3d";
    private String blockColor="#a0a0a0";
    private String lotteryHeaderFontColor="#36305b";
    private String deleteColor="#E37E78";
    private String doubleTeeBackgroundColor="#5CD1C9";
    private String doubleTeeFontColor="#00A99D";
    /**
     * The cross-over and event pairs use a background and foreground naming, while the other pairs
     * use a colour and font colour naming for the same role.
     */
    private String crossOverBackground="#6F2119";
    private String crossOverForGround="#FFFFFF";
    /**
     * These two fields start with an uppercase letter, unlike the rest, and their getters and
     * setters still follow the usual lowercase property names.
     */
    private String EventBackgroundColor="#B3845A";
    private String EventForeGroundColor="#FFFFFF";

    /**
     * Unlike the others this default has eight hex digits, with a leading pair for alpha.
     */
    private String disabledColor="#50000000";

    public String getSheetBackgroundColor() {
        return sheetBackgroundColor;
    }

    /**
     * The setters store their argument without checking, so an empty or null value replaces the
     * default.
     */
    public void setSheetBackgroundColor(String sheetBackgroundColor) {
        this.sheetBackgroundColor = sheetBackgroundColor;
    }

    public String getLotteryHeaderColor() {
        return lotteryHeaderColor;
    }

    public void setLotteryHeaderColor(String lotteryHeaderColor) {
        this.lotteryHeaderColor = lotteryHeaderColor;
    }

    public String getTeeSheetTopBarColor() {
        return teeSheetTopBarColor;
    }

    public void setTeeSheetTopBarColor(String teeSheetTopBarColor) {
        this.teeSheetTopBarColor = teeSheetTopBarColor;
    }

    public String getShotGunHeaderFontColor() {
        return shotGunHeaderFontColor;
    }

    public void setShotGunHeaderFontColor(String shotGunHeaderFontColor) {
        this.shotGunHeaderFontColor = shotGunHeaderFontColor;
    }

    public String getShotGunHeaderColor() {
        return shotGunHeaderColor;
    }

    public void setShotGunHeaderColor(String shotGunHeaderColor) {
        this.shotGunHeaderColor = shotGunHeaderColor;
    }

    public String getGroupBlockFontColor() {
        return groupBlockFontColor;
    }

    public void setGroupBlockFontColor(String groupBlockFontColor) {
        this.groupBlockFontColor = groupBlockFontColor;
    }

    public String getGroupBlockColor() {
        return groupBlockColor;
    }

    public void setGroupBlockColor(String groupBlockColor) {
        this.groupBlockColor = groupBlockColor;
    }

    public String getBlockFontColor() {
        return blockFontColor;
    }

    public void setBlockFontColor(String blockFontColor) {
        this.blockFontColor = blockFontColor;
    }

    public String getBlockColor() {
        return blockColor;
    }

    public void setBlockColor(String blockColor) {
        this.blockColor = blockColor;
    }

    public String getLotteryHeaderFontColor() {
        return lotteryHeaderFontColor;
    }

    public void setLotteryHeaderFontColor(String lotteryHeaderFontColor) {
        this.lotteryHeaderFontColor = lotteryHeaderFontColor;
    }

    public String getDeleteColor() {
        return deleteColor;
    }

    public void setDeleteColor(String deleteColor) {
        this.deleteColor = deleteColor;
    }

    public String getDoubleTeeBackgroundColor() {
        return doubleTeeBackgroundColor;
    }

    public void setDoubleTeeBackgroundColor(String doubleTeeBackgroundColor) {
        this.doubleTeeBackgroundColor = doubleTeeBackgroundColor;
    }

    public String getDoubleTeeFontColor() {
        return doubleTeeFontColor;
    }

    public void setDoubleTeeFontColor(String doubleTeeFontColor) {
        this.doubleTeeFontColor = doubleTeeFontColor;
    }

    public String getCrossOverBackground() {
        return crossOverBackground;
    }

    public void setCrossOverBackground(String crossOverBackground) {
        this.crossOverBackground = crossOverBackground;
    }

    public String getCrossOverForGround() {
        return crossOverForGround;
    }

    public void setCrossOverForGround(String crossOverForGround) {
        this.crossOverForGround = crossOverForGround;
    }

    public String getEventBackgroundColor() {
        return EventBackgroundColor;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * needs no this.
     */
    public void setEventBackgroundColor(String eventBackgroundColor) {
        EventBackgroundColor = eventBackgroundColor;
    }

    public String getEventForeGroundColor() {
        return EventForeGroundColor;
    }

    public void setEventForeGroundColor(String eventForeGroundColor) {
        EventForeGroundColor = eventForeGroundColor;
    }

    public String getDisabledColor() {
        return disabledColor;
    }

    public void setDisabledColor(String disabledColor) {
        this.disabledColor = disabledColor;
    }
}
