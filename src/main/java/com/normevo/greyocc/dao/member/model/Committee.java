/*
 * Holds a committee name and the member's post there as two read-only strings with no setters.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A committee the member sits on and the member's post in it.
 */
public class Committee {

    private String name;
    private String post;

    public Committee() {
    }

    public String getName() {
        return name;
    }

    public String getPost() {
        return post;
    }
}
