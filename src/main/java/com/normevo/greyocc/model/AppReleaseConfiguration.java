/*
 * Mutable settings object for app release and update checks: separate Android and iOS tags and
 * mandatory flags, a shared update message and title, and a master appUpdateCheck flag. Setters
 * store values as given and getters return them, with no validation or logic linking the fields.
 */
package com.normevo.greyocc.model;

public class AppReleaseConfiguration {
    private String androidTag;
    private String iosTag;
    private String updateMessage;
    /**
     * Only title starts non-null; androidTag, iosTag and updateMessage stay null until set, so
     * code reading those must handle null.
     */
    private String title="Lorem Ipsum";

    /**
     * All three flags start false, so a fresh instance reports no update check and neither
     * platform as mandatory.
     */
    private boolean appUpdateCheck;
    private boolean androidUpdateMandatory;
    private boolean iosUpdateMandatory;

    public AppReleaseConfiguration() {
    }

    public String getAndroidTag() {
        return androidTag;
    }

    public void setAndroidTag(String androidTag) {
        this.androidTag = androidTag;
    }

    public String getIosTag() {
        return iosTag;
    }

    public void setIosTag(String iosTag) {
        this.iosTag = iosTag;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAppUpdateCheck() {
        return appUpdateCheck;
    }

    public void setAppUpdateCheck(boolean appUpdateCheck) {
        this.appUpdateCheck = appUpdateCheck;
    }

    public boolean isAndroidUpdateMandatory() {
        return androidUpdateMandatory;
    }

    public void setAndroidUpdateMandatory(boolean androidUpdateMandatory) {
        this.androidUpdateMandatory = androidUpdateMandatory;
    }

    public boolean isIosUpdateMandatory() {
        return iosUpdateMandatory;
    }

    public void setIosUpdateMandatory(boolean iosUpdateMandatory) {
        this.iosUpdateMandatory = iosUpdateMandatory;
    }
}
