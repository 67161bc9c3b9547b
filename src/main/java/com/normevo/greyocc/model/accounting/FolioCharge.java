/*
 * Mutable charge line whose three fields are all text, each set through its setter.
 */
package com.normevo.greyocc.model.accounting;

/**
 * One charge of a folio. The date is MM/dd/yyyy and the amount a number in text.
 */
public class FolioCharge {
    private String chargeDate;
    private String chargeCode;
    /**
     * The amount is text, so totals need parsing first; Double.parseDouble throws
     * NumberFormatException when the text holds no number.
     */
    private String chargeAmount;

    public String getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}
