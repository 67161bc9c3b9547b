/*
 * Pairs a list of Surcharge entries with a payTo string; the setter stores the list reference as
 * given, and it stays null until set.
 */
package com.normevo.greyocc.dao.statement;

import java.util.ArrayList;

public class SurchargesWrapper {
    private ArrayList<Surcharge> recentCharges;
    private String payTo;

    public ArrayList<Surcharge> getRecentCharges() {
        return recentCharges;
    }

    public void setRecentCharges(ArrayList<Surcharge> recentCharges) {
        this.recentCharges = recentCharges;
    }

    public String getPayTo() {
        return payTo;
    }

    public void setPayTo(String payTo) {
        this.payTo = payTo;
    }
}
