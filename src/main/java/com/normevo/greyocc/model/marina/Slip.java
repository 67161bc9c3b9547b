/*
 * Holds a slip's boat number, which the marina reservation summary shows as its slip number.
 */
package com.normevo.greyocc.model.marina;

public class Slip {

    private String boatNumber;

    public String getBoatNumber() {
        return boatNumber;
    }

    public void setBoatNumber(String boatNumber) {
        this.boatNumber = boatNumber;
    }
}
