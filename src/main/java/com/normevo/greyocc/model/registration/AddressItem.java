/*
 * Display settings for one registration form field: whether the field is shown and a priority
 * flag, both starting true until a setter changes them.
 */
package com.normevo.greyocc.model.registration;

public class AddressItem {

    private boolean showField=true;
    private boolean priority=true;

    public boolean isShowField() {
        return showField;
    }

    public void setShowField(boolean showField) {
        this.showField = showField;
    }

    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }
}
