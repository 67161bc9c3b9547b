/*
 * Carries a fixed id and value text plus a selection flag, the only field with a setter, so a
 * choice is recorded by flipping that flag in place.
 */
package com.normevo.greyocc.model.member.memberinterests;

/**
 * One valid value of an interest attribute and whether it is chosen.
 */
public class InterestAttributeValue {

    private int validValueId;
    private String value;
    private boolean selection;

    public InterestAttributeValue() {
    }

    public int getValidValueId() {
        return validValueId;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
