/*
 * Pairs a time string with a picked flag. With no setter the time is fixed after construction,
 * while selected can be toggled; the empty constructor leaves time null and selected false.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A lottery time offered in the time picker, and whether it is picked.
 */
public class LotteryTimeData {
    private String time;
    private boolean selected;

    public LotteryTimeData() {
    }

    public LotteryTimeData(String time, boolean selected) {
        this.time = time;
        this.selected = selected;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
