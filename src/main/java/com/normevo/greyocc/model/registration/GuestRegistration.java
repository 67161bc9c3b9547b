/*
 * Pairs a Guest with an Address as a mutable bean; both are held by reference and are null until
 * set, and nothing here ties the address to the guest.
 */
package com.normevo.greyocc.model.registration;

import com.normevo.greyocc.coredata.Guest;
import com.normevo.greyocc.model.member.Address;

/**
 * The sign-up request: the new guest and the address typed with it.
 */
public class GuestRegistration {

    private Guest guest;
    private Address address;

    public GuestRegistration() {
    }

    public Guest getGuest() {
        return guest;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
