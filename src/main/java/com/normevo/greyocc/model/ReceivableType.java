/*
 * Read-only name of a due payment kind; null unless filled from outside.
 */
package com.normevo.greyocc.model;

/**
 * The kind of a due payment.
 */
public class ReceivableType {

    private String name;

    public ReceivableType() {
    }

    public String getName() {
        return name;
    }
}
