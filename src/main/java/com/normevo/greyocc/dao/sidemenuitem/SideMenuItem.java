/*
 * Holds one menu entry, either read from server JSON by Gson or built in code. It carries an id, a
 * name, a status, ordering numbers, an image source, an optional linked WebPage and a parameter
 * map. Gson fills the fields directly, so keys missing from the JSON keep the defaults set in the
 * field initializers.
 */
package com.normevo.greyocc.dao.sidemenuitem;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SideMenuItem {

    private int appMenuItemId;
    /**
     * Starts empty rather than null, so a name that is never set or is absent from the JSON still
     * reads as a string.
     */
    private String appMenuItemName = "";
    private boolean status = false;
    /**
     * These three are Integer, not int, so each stays null when absent; unboxing one into an int
     * without a check throws NullPointerException.
     */
    private Integer appMenuItemType;
    private Integer sequenceNumber;
    private Integer tileSequenceNumber;
    private String segue;
    private String imgName;
    /**
     * Defaults to true, so an item whose JSON lacks this key counts as enabled.
     */
    private boolean itemPrivilelegeEnabled = true;
    private String additionalDetail;

    /**
     * Maps the JSON key "imageURL" onto this field; without the annotation Gson would match only a
     * key named "imageUrl".
     */
    @SerializedName("imageURL")
    private String imageUrl = "";

    /**
     * Holds an int image handle for items built in code; 0 means none was given.
     */
    private int imageResource = 0;

    private boolean selected = false;

    /**
     * Stays null unless the JSON or setWebPage supplies a page, so readers must check it first.
     */
    private WebPage webPage = null;

    private Map<String, String> parameters;

    /**
     * Gson calls this no-argument constructor, which is why the field initializers apply to parsed
     * items.
     */
    public SideMenuItem() {        //default constructor for Gson
    }

    public SideMenuItem(int appMenuItemId) {
        this.appMenuItemId = appMenuItemId;
    }

    /**
     * Takes the image as an int and stores it in imageResource, leaving imageUrl as the empty
     * string.
     */
    public SideMenuItem(int appMenuItemId, String appMenuItemName, boolean status, int imageUrl) {
        this.appMenuItemId = appMenuItemId;
        this.appMenuItemName = appMenuItemName;
        this.status = status;
        this.imageResource = imageUrl;
    }

    /**
     * Takes the image as a String and stores it in imageUrl, leaving imageResource at 0; the two
     * overloads differ only in this parameter's type.
     */
    public SideMenuItem(int appMenuItemId, String appMenuItemName, boolean status, String imageUrl) {
        this.appMenuItemId = appMenuItemId;
        this.appMenuItemName = appMenuItemName;
        this.status = status;
        this.imageUrl = imageUrl;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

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

    public boolean isItemPrivilelegeEnabled() {
        return itemPrivilelegeEnabled;
    }

    public void setItemPrivilelegeEnabled(boolean itemPrivilelegeEnabled) {
        this.itemPrivilelegeEnabled = itemPrivilelegeEnabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public void setWebPage(WebPage webPage) {
        this.webPage = webPage;
    }

    public Integer getTileSequenceNumber() {
        return tileSequenceNumber;
    }

    public void setTileSequenceNumber(Integer tileSequenceNumber) {
        this.tileSequenceNumber = tileSequenceNumber;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Integer getAppMenuItemType() {
        return appMenuItemType;
    }

    public void setAppMenuItemType(Integer appMenuItemType) {
        this.appMenuItemType = appMenuItemType;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public String getAdditionalDetail() {
        return additionalDetail;
    }

    public void setAdditionalDetail(String additionalDetail) {
        this.additionalDetail = additionalDetail;
    }
}
