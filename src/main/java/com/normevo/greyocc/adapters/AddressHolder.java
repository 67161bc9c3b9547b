/*
 * The name is fixed at construction and only the selected flag can change, so the selection can be
 * moved between holders without recreating them.
 */
package com.normevo.greyocc.adapters;

/**
 * One address header in the addresses tab bar: the name shown and whether it is the selected one.
 */
public class AddressHolder {

    private String addressName;
    private boolean selected;

    public AddressHolder(String addressName, boolean selected) {
        this.addressName = addressName;
        this.selected = selected;
    }

    public String getAddressName() {
        return addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
