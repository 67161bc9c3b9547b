/*
 * Holds a card name and its code as two read-only strings; the code is kept as text, not as an
 * image.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A membership card: its name and the code drawn as a bar or QR code.
 */
public class MemberCard {

    private String cardName;
    private String cardCode;

    public MemberCard() {
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardCode() {
        return cardCode;
    }
}
