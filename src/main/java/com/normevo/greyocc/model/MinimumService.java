/*
 * Read-only record of one spending obligation; all seven fields have getters only, so they stay
 * null or 0 unless filled from outside.
 */
package com.normevo.greyocc.model;

/**
 * A minimum spending obligation of the member in a statement: the amount due, used and still
 * remaining between startDate and endDate.
 */
public class MinimumService {

    private String name;
    private String type;
    /**
     * Both dates are plain text, so comparing or formatting them needs parsing first.
     */
    private String startDate;
    private String endDate;
    /**
     * The three amounts are stored separately; nothing here keeps remaining equal to obligation
     * minus used.
     */
    private double obligation;
    private double used;
    private double remaining;

    public MinimumService() {
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getObligation() {
        return obligation;
    }

    public double getUsed() {
        return used;
    }

    public double getRemaining() {
        return remaining;
    }
}
