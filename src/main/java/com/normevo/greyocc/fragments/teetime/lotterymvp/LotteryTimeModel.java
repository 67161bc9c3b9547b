/*
 * A plain holder: index and mandatory are fixed at construction, time is the only field that
 * changes, and every row has the same hint.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp;

/**
 * One alternate-time row of a lottery request: its position, the time chosen for it (null until
 * picked) and whether it must be filled.
 */
public class LotteryTimeModel {
    private int index;
    private String time;
    private boolean mandatory;
    /**
     * The hint is the same for every row whatever its index, and getHint returns it unchanged.
     */
    private String hint = "Alternate Time ";

    public LotteryTimeModel(int index, boolean mandatory) {
        this.index = index;
        this.mandatory = mandatory;
    }

    /**
     * Used when the row's time is already chosen, for example (2, "08:10 AM", false).
     */
    public LotteryTimeModel(int index, String time, boolean mandatory) {
        this(index, mandatory);
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getHint() {
        return hint;
    }
}
