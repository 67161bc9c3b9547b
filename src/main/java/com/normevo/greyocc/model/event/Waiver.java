/*
 * Holds one waiver's id, status, name and note, plus a static helper that builds a list of
 * numbered sample waivers.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;
import java.util.List;

public class Waiver {

    private int waiverId;
    private int waiverStatus;
    private String waiverName;
    private String note;

    public Waiver() {
        super();
    }

    /**
     * Returns a new list of one to five waivers numbered from 1, each with status 1 and a name
     * ending in its number. Each note's markup uses a heading level equal to that number, so the
     * fifth waiver gets h5 tags.
     */
    public static List<Waiver> getSampleWaivers() {
        List<Waiver> waivers = new ArrayList<>();
        int numberOfWaiver = numberOfWaiver();
        for (int i = 0; i < numberOfWaiver; i++) {
            int j = i + 1;
            final Waiver waiver = new Waiver();
            waiver.setWaiverId(j);
            waiver.setWaiverStatus(1);
            waiver.setWaiverName("Waiver Name is : " + j);
            waiver.setNote("<h" + j + ">Waiver Test </h" + j + "> <br/> Note of the <b>Waiver <b>: " + j);
            waivers.add(waiver);
        }
        return waivers;
    }

    private static int numberOfWaiver() {
        int min = 1;
        // Math.random is in [0, 1), so multiplying by 5 and truncating with the int cast gives 0
        // to 4, and adding 1 gives 1 to 5. For example, 0.93 becomes 4.65, then 4, then 5 waivers.
        int numberOfWaiver = min + (int) (Math.random() * 5);
        return numberOfWaiver;
    }

    public int getWaiverId() {
        return waiverId;
    }

    public void setWaiverId(int waiverId) {
        this.waiverId = waiverId;
    }

    public int getWaiverStatus() {
        return waiverStatus;
    }

    public void setWaiverStatus(int waiverStatus) {
        this.waiverStatus = waiverStatus;
    }

    public String getWaiverName() {
        return waiverName;
    }

    public void setWaiverName(String waiverName) {
        this.waiverName = waiverName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
