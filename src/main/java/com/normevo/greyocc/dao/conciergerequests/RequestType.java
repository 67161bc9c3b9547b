/*
 * Holds one request type name in a single mutable field, null until set.
 */
package com.normevo.greyocc.dao.conciergerequests;

/**
 * A kind of concierge request.
 */
public class RequestType {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
