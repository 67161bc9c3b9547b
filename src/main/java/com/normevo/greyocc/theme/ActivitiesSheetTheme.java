/*
 * Holds the colors of the activities sheet: a background and a foreground each for event, default
 * and blocked slots. Each field starts as a ThemeColor with its own id, from 19 to 24, and a
 * six-digit hex string. The setters swap in whole ThemeColor objects. The getters hand back the
 * stored objects themselves, so changes made through them show up in this theme.
 */
package com.normevo.greyocc.theme;

public class ActivitiesSheetTheme {
    private ThemeColor eventSlotColorBackground = new ThemeColor(19, "FFFFFF", 0, 0, 0);
    private ThemeColor eventSlotColorForeground = new ThemeColor(20, "237F40", 0, 0, 0);
    private ThemeColor defaultSlotColorBackground = new ThemeColor(21, "FFFFFF", 0, 0, 0);
    private ThemeColor defaultSlotColorForeground = new ThemeColor(22, "247F40", 0, 0, 0);
    private ThemeColor blockSlotColorBackground = new ThemeColor(23, "787878", 0, 0, 0);
    private ThemeColor blockSlotColorForeground = new ThemeColor(24, "4D4D4D", 0, 0, 0);

    /**
     * Package-private, so only classes in com.normevo.greyocc.theme can construct it. All defaults
     * come from the field initializers.
     */
    ActivitiesSheetTheme() {
    }// Activities Sheet

    public ThemeColor getEventSlotColorBackground() {
        return eventSlotColorBackground;
    }

    public void setEventSlotColorBackground(ThemeColor eventSlotColorBackground) {
        this.eventSlotColorBackground = eventSlotColorBackground;
    }

    public ThemeColor getEventSlotColorForeground() {
        return eventSlotColorForeground;
    }

    public void setEventSlotColorForeground(ThemeColor eventSlotColorForeground) {
        this.eventSlotColorForeground = eventSlotColorForeground;
    }

    public ThemeColor getDefaultSlotColorBackground() {
        return defaultSlotColorBackground;
    }

    public void setDefaultSlotColorBackground(ThemeColor defaultSlotColorBackground) {
        this.defaultSlotColorBackground = defaultSlotColorBackground;
    }

    public ThemeColor getDefaultSlotColorForeground() {
        return defaultSlotColorForeground;
    }

    public void setDefaultSlotColorForeground(ThemeColor defaultSlotColorForeground) {
        this.defaultSlotColorForeground = defaultSlotColorForeground;
    }

    public ThemeColor getBlockSlotColorBackground() {
        return blockSlotColorBackground;
    }

    public void setBlockSlotColorBackground(ThemeColor blockSlotColorBackground) {
        this.blockSlotColorBackground = blockSlotColorBackground;
    }

    public ThemeColor getBlockSlotColorForeground() {
        return blockSlotColorForeground;
    }

    public void setBlockSlotColorForeground(ThemeColor blockSlotColorForeground) {
        this.blockSlotColorForeground = blockSlotColorForeground;
    }
}
