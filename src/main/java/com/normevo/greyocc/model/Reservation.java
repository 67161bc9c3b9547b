/*
 * Read-only base record for the reservation kinds; every field has a getter only and defaults to
 * null or false, so the deposit and folios may be null.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.model.accounting.Deposit;
import com.normevo.greyocc.model.accounting.Folio;
import java.util.ArrayList;

/**
 * What room, marina and property reservations of a statement share: the guest, the confirmation
 * code, the stay dates (MM/dd/yyyy), the deposit and the folios charged. guestCard marks a
 * reservation made on a guest card.
 */
public class Reservation {

    private String fullName;
    private String confirmationCode;
    /**
     * Dates are MM/dd/yyyy text and must be parsed before comparing, because string order is not
     * date order once months or years differ.
     */
    private String checkInDate;
    private String checkOutDate;
    private boolean guestCard;
    private Deposit deposit;
    /**
     * getFolios returns this list itself, not a copy, so changes a caller makes show up in the
     * reservation.
     */
    private ArrayList<Folio> folios;

    public Reservation() {
    }

    public String getFullName() {
        return fullName;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public boolean isGuestCard() {
        return guestCard;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public ArrayList<Folio> getFolios() {
        return folios;
    }
}
