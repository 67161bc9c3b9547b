/*
 * Holds the member's display preferences as read-only fields with no setters; a fresh instance has
 * null text lines and codeTypeId 0, the no-code value.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * The three text lines shown on the member's card and check-in screens, and how card codes are
 * drawn (codeTypeId: 0 none, 1 CODE_128, 2 QR, see MemberShipCardsBinder).
 */
public class MemberPreferences {

    private String lineOne;
    private String lineTwo;
    private String lineThree;
    private int codeTypeId;

    public MemberPreferences() {
    }

    public String getLineOne() {
        return lineOne;
    }

    public String getLineTwo() {
        return lineTwo;
    }

    public String getLineThree() {
        return lineThree;
    }

    public int getCodeTypeId() {
        return codeTypeId;
    }
}
