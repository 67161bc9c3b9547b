/*
 * Mutable modifier line with a name, an optional quantity and a price, each set through its
 * setter.
 */
package com.normevo.greyocc.model.accounting;

/**
 * A modifier of a check menu item.
 */
public class Modifier {
    private String modifierName;
    /**
     * Boxed Double, so it may be null when unset, unlike the primitive price, which defaults to 0.
     */
    private Double quantity;
    private double price;

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
