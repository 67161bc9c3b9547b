/*
 * Holds one type text, readable only; the no-argument constructor leaves it null.
 */
package com.normevo.greyocc.model.poa;

/**
 * The type of an assigned property.
 */
public class PropertyType {

    private String propertyType;

    public PropertyType() {
    }

    public String getPropertyType() {
        return propertyType;
    }
}
