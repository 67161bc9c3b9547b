/*
 * Mutable line of a check, filled through setters: a name, a quantity, a unit rate, the priced
 * total and the list of modifiers.
 */
package com.normevo.greyocc.model.accounting;

import java.util.ArrayList;

/**
 * One menu item of a POS check; the total includes its modifiers.
 */
public class CheckMenuItem {
    private String name;
    /**
     * Boxed Double, so quantity may be null when unset, and unboxing it then throws a
     * NullPointerException.
     */
    private Double quantity;
    private double rate;
    /**
     * Stored as given and not computed here from the rate, quantity and modifiers.
     */
    private double totalPriceWithModifiers;
    private ArrayList<Modifier> modifiers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getTotalPriceWithModifiers() {
        return totalPriceWithModifiers;
    }

    public void setTotalPriceWithModifiers(double totalPriceWithModifiers) {
        this.totalPriceWithModifiers = totalPriceWithModifiers;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes show up here.
     */
    public ArrayList<Modifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(ArrayList<Modifier> modifiers) {
        this.modifiers = modifiers;
    }
}
