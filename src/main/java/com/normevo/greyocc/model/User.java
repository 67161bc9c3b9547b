/*
 * Read-only name; null unless filled from outside, which any first-letter match must allow for.
 */
package com.normevo.greyocc.model;

/**
 * A roster index entry; its name's first letter is matched against the letter picked.
 */
public class User {

    private String name;

    public User() {
    }

    public String getName() {
        return name;
    }
}
