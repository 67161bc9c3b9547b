package com.normevo.greyocc.dao.activities;

/**
 * Base of the sports reservations (SportsReservation and its subclasses). It adds no members of
 * its own.
 */
public class TimeSlot {
}
