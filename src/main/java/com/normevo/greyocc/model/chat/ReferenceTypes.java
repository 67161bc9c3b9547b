/*
 * Pairs a reference id with an int type code; nothing here checks which codes the type may hold.
 */
package com.normevo.greyocc.model.chat;

public class ReferenceTypes {
    private int referenceId;
    private int referenceType;

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }
}
