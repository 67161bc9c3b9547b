/*
 * Deprecated mutable menu entry that holds an id, a name, an image name, a segue string and two
 * flags, with plain getters and setters.
 */
package com.normevo.greyocc.model;

@Deprecated
public class SideMenuItem {
    private int appMenuItemId;

    /**
     * String fields start as empty strings rather than null, so readers get a non-null value even
     * if no setter is called; passing null to a setter still stores null.
     */
    private String appMenuItemName="";
    /**
     * Both flags start true, and appMenuItemId starts at 0.
     */
    private boolean status=true;
    private String imgName="";
    private String segue="";
    private boolean itemPrivilegeEnabled=true;



    public int getAppMenuItemId() {
        return appMenuItemId;
    }

    public void setAppMenuItemId(int appMenuItemId) {
        this.appMenuItemId = appMenuItemId;
    }

    public String getAppMenuItemName() {
        return appMenuItemName;
    }

    public void setAppMenuItemName(String appMenuItemName) {
        this.appMenuItemName = appMenuItemName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public boolean isItemPrivilegeEnabled() {
        return itemPrivilegeEnabled;
    }

    public void setItemPrivilegeEnabled(boolean itemPrivilegeEnabled) {
        this.itemPrivilegeEnabled = itemPrivilegeEnabled;
    }

}
