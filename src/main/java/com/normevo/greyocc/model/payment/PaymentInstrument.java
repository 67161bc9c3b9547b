/*
 * Describes one payment instrument by type, id, name, scope and verification value, with flags for
 * default account, section and save-for-future use. Constants named for types (1 to 3) and scopes
 * (4 and 5) are defined here, and typeId starts at the credit card type. copy duplicates the six
 * identifying fields, and Jackson ignores section and saveForFutureUsage.
 */
package com.normevo.greyocc.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson leaves section and saveForFutureUsage out of both written and read JSON, so they live
 * only in memory.
 */
@JsonIgnoreProperties({"section", "saveForFutureUsage"})
public class PaymentInstrument {
    public static final int PAYMENT_INSTRUMENT_TYPE_CREDIT_CARD = 1;
    public static final int PAYMENT_INSTRUMENT_TYPE_ACH = 2;
    public static int PAYMENT_INSTRUMENT_TYPE_CREDIT_CARD_EFT = 3;
    public static int PAYMENT_INSTRUMENT_SCOPE_ALL_TRANSACTION = 4;
    public static int PAYMENT_INSTRUMENT_SCOPE_CURRENT_TRANSACTION = 5;


    // Defaults to PAYMENT_INSTRUMENT_TYPE_CREDIT_CARD (1) until set.
    private int typeId = PAYMENT_INSTRUMENT_TYPE_CREDIT_CARD;
    private String typeName = "";
    private int instrumentId = 0;
    private String instrumentName = "";
    // Starts at 0, which matches neither scope constant (4 or 5).
    private int instrumentScope = 0;
    private String verificationValue = "";
    // Has no initializer, so it starts false.
    private boolean defaultAccount;
    @JsonIgnoreProperties(ignoreUnknown = true)
    private boolean section = false;

    private boolean saveForFutureUsage = false;

    // Copies typeId, typeName, instrumentId, instrumentName, instrumentScope and
    // verificationValue; defaultAccount, section and saveForFutureUsage stay false in the copy
    // whatever this instance holds.
    public Object copy() {
        PaymentInstrument paymentInstrument = new PaymentInstrument();
        paymentInstrument.setTypeId(typeId);
        paymentInstrument.setTypeName(typeName);
        paymentInstrument.setInstrumentId(instrumentId);
        paymentInstrument.setInstrumentName(instrumentName);
        paymentInstrument.setInstrumentScope(instrumentScope);
        paymentInstrument.setVerificationValue(verificationValue);
        return paymentInstrument;
    }

    // Public no-argument constructor, which Jackson needs when reading JSON into this class; field
    // initializers set every default.
    public PaymentInstrument() {
        super();
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public int getInstrumentScope() {
        return instrumentScope;
    }

    public void setInstrumentScope(int instrumentScope) {
        this.instrumentScope = instrumentScope;
    }

    public String getVerificationValue() {
        return verificationValue;
    }

    public void setVerificationValue(String verificationValue) {
        this.verificationValue = verificationValue;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public boolean isSaveForFutureUsage() {
        return saveForFutureUsage;
    }

    public void setSaveForFutureUsage(boolean saveForFutureUsage) {
        this.saveForFutureUsage = saveForFutureUsage;
    }

    public boolean isDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }
}
