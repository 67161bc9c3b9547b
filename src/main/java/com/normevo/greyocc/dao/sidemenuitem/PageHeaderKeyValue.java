/*
 * Key and value stay null unless filled from outside this class, because there is neither a setter
 * nor a constructor that takes arguments.
 */
package com.normevo.greyocc.dao.sidemenuitem;

/**
 * An HTTP header sent when a web page item is opened.
 */
public class PageHeaderKeyValue {

    private String key;
    private String value;

    public PageHeaderKeyValue() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
