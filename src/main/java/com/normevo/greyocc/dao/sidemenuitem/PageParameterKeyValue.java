/*
 * Key and value pair. The two-argument constructor fixes both strings, and the empty constructor
 * leaves them null to be filled from outside, since there are no setters.
 */
package com.normevo.greyocc.dao.sidemenuitem;

/**
 * A parameter sent (in the query or the posted form) when a web page item is opened.
 */
public class PageParameterKeyValue {

    private String key;
    private String value;

    public PageParameterKeyValue() {
    }

    /**
     * Neither argument is checked, so a null key or value is stored as given.
     */
    public PageParameterKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
