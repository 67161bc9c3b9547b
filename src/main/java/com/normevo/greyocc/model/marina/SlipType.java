/*
 * Holds a slip type's name, used by the marina reservation as its deposit section heading and as a
 * summary row.
 */
package com.normevo.greyocc.model.marina;

public class SlipType {
    private String marinaSlipType;

    public String getMarinaSlipType() {
        return marinaSlipType;
    }

    public void setMarinaSlipType(String marinaSlipType) {
        this.marinaSlipType = marinaSlipType;
    }
}
