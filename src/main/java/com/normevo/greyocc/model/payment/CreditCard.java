/*
 * Collects a card form and its billing address as a mutable bean. Expiry month, expiry year and
 * the verification code are boxed Integers, so an empty field stays null rather than 0, while the
 * card number stays a string. No method here validates the card number, the expiry or the address.
 */
package com.normevo.greyocc.model.payment;

/**
 * A credit card to add, with its billing address. accountType is a credit card type id, country
 * and state are lookup ids (state stays null for a country without states). doNotUse is true when
 * the card is not kept for later payments.
 */
public class CreditCard {
    /**
     * False on a new card, the default of a boolean field.
     */
    private boolean doNotUse;
    private int accountType;
    private String accountNumber;
    /**
     * Unboxing these into an int when null throws NullPointerException, so check for null first.
     */
    private Integer expiryMonth;
    private Integer expiryYear;
    /**
     * As an Integer, a code typed with a leading zero, such as 012, is stored as 12, so its digit
     * count is not kept.
     */
    private Integer cvvCode;
    private String accountName;
    private String streetAddress1;
    private String streetAddress2;
    private String city;
    /**
     * An int, so an unset country reads 0, while state is boxed and may stay null.
     */
    private int country;
    private Integer state;
    /**
     * A string, so postal codes with letters or leading zeros are kept as typed.
     */
    private String postalCode;

    public boolean isDoNotUse() {
        return doNotUse;
    }

    public void setDoNotUse(boolean doNotUse) {
        this.doNotUse = doNotUse;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public Integer getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
    }

    public Integer getCvvCode() {
        return cvvCode;
    }

    public void setCvvCode(Integer cvvCode) {
        this.cvvCode = cvvCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
