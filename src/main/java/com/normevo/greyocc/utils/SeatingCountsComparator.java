/*
 * Sorts event seating counts in ascending order of their available value.
 */
package com.normevo.greyocc.utils;

import com.normevo.greyocc.model.event.EventSeatingCounts;

import java.util.Comparator;

public class SeatingCountsComparator implements java.util.Comparator<EventSeatingCounts> {
    @Override
    public int compare(EventSeatingCounts lhs, EventSeatingCounts rhs) {
        // Uses the available value's own compareTo, so a null lhs value throws.
        return lhs.getAvailable().compareTo(rhs.getAvailable());
    }

}
