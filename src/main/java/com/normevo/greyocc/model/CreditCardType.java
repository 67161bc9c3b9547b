/*
 * Read-only id and display name pair for a card type; with no setters, both default to 0 and null.
 */
package com.normevo.greyocc.model;

/**
 * A credit card type offered when a card is added.
 */
public class CreditCardType {

    private int creditCardTypeId;
    private String creditCardTypeName;

    public CreditCardType() {
    }

    public int getCreditCardTypeId() {
        return creditCardTypeId;
    }

    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }
}
