/*
 * Single mutable amount; as a primitive double, it defaults to 0 until setAmount is called.
 */
package com.normevo.greyocc.model.event;

/**
 * Add-on charge of an event reservation; 0 when there is none.
 */
public class AddonCharge {
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
