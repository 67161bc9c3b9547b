/*
 * Couples display text with a selected flag, both given at construction; afterwards only the flag
 * can change, through setSelected, and the text stays fixed.
 */
package com.normevo.greyocc.model;

/**
 * A year or month choice of the card expiry picker and whether it is the one chosen.
 */
public class DateHandler {

    private boolean selected;
    private String text;

    public DateHandler(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }
}
