/*
 * Holds one profile item name in a single mutable field, null until setName is called.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A named item of a member's profile (such as an employer).
 */
public class MemberInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
