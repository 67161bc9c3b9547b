/*
 * Read-only holder of one filter letter; label is null until filled.
 */
package com.normevo.greyocc.model;

/**
 * A letter of the roster's alphabet filter.
 */
public class Alphabets {

    private String label;

    public Alphabets() {
    }

    public String getLabel() {
        return label;
    }
}
