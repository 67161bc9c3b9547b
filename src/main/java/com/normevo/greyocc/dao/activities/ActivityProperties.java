/*
 * Holds one activity's booking and display settings as a mutable bean with plain getters and
 * setters and no logic of its own. Gson matches JSON keys to field names by default, and one field
 * is renamed with an annotation. Each value starts at its field default until a setter or
 * deserialization replaces it, so a fresh instance already describes a usable configuration.
 */
package com.normevo.greyocc.dao.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityProperties {
    /**
     * holdTime is a boxed Integer, unlike extendTime, so setHoldTime can store null. A caller that
     * unboxes the result of getHoldTime into an int would then throw a NullPointerException.
     */
    private Integer holdTime = 0;
    private int extendTime = 0;
    private boolean showLookingForPartner = false;
    private boolean showReservationTypes = false;
    private boolean showResources = false;
    private boolean showResourcesCount = false;
    private boolean showTrainers = false;
    /**
     * This is the only display flag here that starts as true; every other show flag defaults to
     * false.
     */
    private boolean showAreaSheet = true;
    private boolean showOtherMembersOnReservation = false;
    /**
     * The field name starts with "is", so the annotation fixes its JSON key as "areaSheetDefault".
     * That key matches the property name implied by isAreaSheetDefault and setAreaSheetDefault.
     */
    @SerializedName("areaSheetDefault")
    private boolean isAreaSheetDefault = false;
    /**
     * These two fields have no initializer, so they take the Java defaults of 0 and false until
     * they are set.
     */
    private int memberTypeForNewGuest;
    private boolean allowDependentsWithoutOwner;

    public Integer getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Integer holdTime) {
        this.holdTime = holdTime;
    }

    public int getExtendTime() {
        return extendTime;
    }

    public void setExtendTime(int extendTime) {
        this.extendTime = extendTime;
    }

    public boolean isShowReservationTypes() {
        return showReservationTypes;
    }

    public void setShowReservationTypes(boolean showReservationTypes) {
        this.showReservationTypes = showReservationTypes;
    }

    public boolean isShowLookingForPartner() {
        return showLookingForPartner;
    }

    public void setShowLookingForPartner(boolean showLookingForPartner) {
        this.showLookingForPartner = showLookingForPartner;
    }

    public boolean isShowResources() {
        return showResources;
    }

    public void setShowResources(boolean showResources) {
        this.showResources = showResources;
    }

    public boolean isShowResourcesCount() {
        return showResourcesCount;
    }

    public void setShowResourcesCount(boolean showResourcesCount) {
        this.showResourcesCount = showResourcesCount;
    }

    public boolean isShowTrainers() {
        return showTrainers;
    }

    public void setShowTrainers(boolean showTrainers) {
        this.showTrainers = showTrainers;
    }

    public boolean isShowAreaSheet() {
        return showAreaSheet;
    }

    public void setShowAreaSheet(boolean showAreaSheet) {
        this.showAreaSheet = showAreaSheet;
    }

    public boolean isShowOtherMembersOnReservation() {
        return showOtherMembersOnReservation;
    }

    public void setShowOtherMembersOnReservation(boolean showOtherMembersOnReservation) {
        this.showOtherMembersOnReservation = showOtherMembersOnReservation;
    }

    public boolean isAreaSheetDefault() {
        return isAreaSheetDefault;
    }

    /**
     * The setter name drops the "is" prefix, but it still writes straight into the prefixed field.
     */
    public void setAreaSheetDefault(boolean areaSheetDefault) {
        isAreaSheetDefault = areaSheetDefault;
    }

    public int getMemberTypeForNewGuest() {
        return memberTypeForNewGuest;
    }

    public void setMemberTypeForNewGuest(int memberTypeForNewGuest) {
        this.memberTypeForNewGuest = memberTypeForNewGuest;
    }

    public boolean isAllowDependentsWithoutOwner() {
        return allowDependentsWithoutOwner;
    }

    public void setAllowDependentsWithoutOwner(boolean allowDependentsWithoutOwner) {
        this.allowDependentsWithoutOwner = allowDependentsWithoutOwner;
    }
}
