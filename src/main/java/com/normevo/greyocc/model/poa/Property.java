/*
 * Holds the number of a property, which Assignment shows in its "Property No:" summary row.
 */
package com.normevo.greyocc.model.poa;

public class Property {
    private String propertyNumber;

    public String getPropertyNumber() {
        return propertyNumber;
    }

    public void setPropertyNumber(String propertyNumber) {
        this.propertyNumber = propertyNumber;
    }
}
