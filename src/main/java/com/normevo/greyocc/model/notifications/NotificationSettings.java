/*
 * Describes one row of the settings list, where only type and status can be changed after
 * creation. The two-argument constructor builds a header row from a label and a type, leaving
 * status false and moduleId and notificationType at 0. The other fields are read-only through
 * getters.
 */
package com.normevo.greyocc.model.notifications;

/**
 * One notification switch of the member (status on or off) for a module and notification type.
 * type is the row kind in the settings list: 1 a category header (only label set), 2 a switch.
 */
public class NotificationSettings {

    private String label;
    private int type;
    private boolean status;
    private int moduleId;
    private String moduleName;
    private int notificationType;

    public NotificationSettings() {
    }

    public NotificationSettings(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * The one value the user changes; flipping it does not alter the module or notification type
     * the switch belongs to.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getNotificationType() {
        return notificationType;
    }
}
