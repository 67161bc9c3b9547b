/*
 * Immutable id and name pair; the two-argument constructor fills both, while the no-argument one
 * leaves id 0 and name null.
 */
package com.normevo.greyocc.model;

/**
 * An id and name pair used for the member's gender, prefix and suffix choices.
 */
public class MemberPart {

    private int id;
    private String name;

    public MemberPart() {
    }

    public MemberPart(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
