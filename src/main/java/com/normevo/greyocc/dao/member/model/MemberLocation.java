/*
 * Holds one member location as four read-only fields with no setters. The time at the current
 * location is kept as ready text, not as a number, and the reservations list is returned itself,
 * not copied; all four are null on an instance made with the no-argument constructor.
 */
package com.normevo.greyocc.dao.member.model;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.tracker.model.Venue;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import java.util.ArrayList;

/**
 * Where a member was last seen: the venue, how long ago, and the member's reservations there.
 */
public class MemberLocation {

    private Member member;
    private Venue venue;
    private String timeAtCurrentLocation;
    private ArrayList<ConciergeReservation> reservations;

    public MemberLocation() {
    }

    public Member getMember() {
        return member;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getTimeAtCurrentLocation() {
        return timeAtCurrentLocation;
    }

    public ArrayList<ConciergeReservation> getReservations() {
        return reservations;
    }
}
