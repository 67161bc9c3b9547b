/*
 * Describes a web page that a menu item can link to: its id, name, address, two image fields, two
 * flags and lists of header and parameter key-value pairs. It is a plain data holder that Gson can
 * fill when it parses a SideMenuItem's webPage key.
 */
package com.normevo.greyocc.dao.sidemenuitem;

import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.ArrayList;

public class WebPage {

    private int webPageId;
    private String name;
    private boolean openLinksInNewWindow;
    private boolean enableCaching;
    private String url;
    private ImageInfoNS imageIcon;
    /**
     * Both lists start empty, the header list in the constructor and the parameter list in its
     * initializer. Their getters therefore return a non-null list unless null is later stored over
     * them.
     */
    private ArrayList<PageHeaderKeyValue> pageHeaderKeyValue;
    private ArrayList<PageParameterKeyValue> pageParameterKeyValue = new ArrayList<>();
    /**
     * Has no SerializedName annotation, so the field's own name "imageURL" is the JSON key.
     */
    private String imageURL;

    /**
     * Gson calls this no-argument constructor, so the header list is already empty when the JSON
     * lacks that key.
     */
    public WebPage() {
        this.pageHeaderKeyValue = new ArrayList<>();
    }

    public int getWebPageId() {
        return webPageId;
    }

    public void setWebPageId(int webPageId) {
        this.webPageId = webPageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<PageParameterKeyValue> getPageParameterKeyValue() {
        return pageParameterKeyValue;
    }

    public void setPageParameterKeyValue(ArrayList<PageParameterKeyValue> pageParameterKeyValue) {
        this.pageParameterKeyValue = pageParameterKeyValue;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public ArrayList<PageHeaderKeyValue> getPageHeaderKeyValue() {
        return pageHeaderKeyValue;
    }

    public void setPageHeaderKeyValue(ArrayList<PageHeaderKeyValue> pageHeaderKeyValue) {
        this.pageHeaderKeyValue = pageHeaderKeyValue;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }

    public void setOpenLinksInNewWindow(boolean openLinksInNewWindow) {
        this.openLinksInNewWindow = openLinksInNewWindow;
    }

    public ImageInfoNS getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(ImageInfoNS imageIcon) {
        this.imageIcon = imageIcon;
    }

    public boolean isEnableCaching() {
        return enableCaching;
    }

    public void setEnableCaching(boolean enableCaching) {
        this.enableCaching = enableCaching;
    }
}
