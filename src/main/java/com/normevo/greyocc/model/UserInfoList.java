/*
 * Read-only label, value and editable flag; with no setters, they stay null, null and false unless
 * filled from outside.
 */
package com.normevo.greyocc.model;

/**
 * A label and value row of the profile screens; edit tells whether the row may be changed.
 */
public class UserInfoList {

    private String label;
    private String value;
    private boolean edit;

    public UserInfoList() {
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isEdit() {
        return edit;
    }
}
