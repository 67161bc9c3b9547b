/*
 * Describes one selectable reservation type: its id and name, whether it is the default, whether a
 * trainer is required, and a charge flag stored as an int.
 */
package com.normevo.greyocc.dao.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityReservationType {
    /**
     * Boxed, so the id is null until it is set.
     */
    private Integer reservationTypeId;
    private String reservationTypeName;
    /**
     * "default" is a Java keyword and cannot be a field name, so the field is isDefault and the
     * annotation maps it to the JSON key "default".
     */
    @SerializedName("default")
    private boolean isDefault = false;
    private boolean trainerMandatory = false;
    /**
     * Kept as an int rather than a boolean, with a default of 0.
     */
    private int ignoreCharges;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public Integer getReservationTypeId() {
        return reservationTypeId;
    }

    public void setReservationTypeId(Integer reservationTypeId) {
        this.reservationTypeId = reservationTypeId;
    }

    public String getReservationTypeName() {
        return reservationTypeName;
    }

    public void setReservationTypeName(String reservationTypeName) {
        this.reservationTypeName = reservationTypeName;
    }

    public boolean isTrainerMandatory() {
        return trainerMandatory;
    }

    public void setTrainerMandatory(boolean trainerMandatory) {
        this.trainerMandatory = trainerMandatory;
    }

    public int getIgnoreCharges() {
        return ignoreCharges;
    }

    public void setIgnoreCharges(int ignoreCharges) {
        this.ignoreCharges = ignoreCharges;
    }
}
