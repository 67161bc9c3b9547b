package com.normevo.greyocc.dao.dining.model;

/**
 * Search criteria for open dining slots. No field of it is read or set in this code; it is only
 * passed through DiningManager to loadDiningSlot.
 */
public class UnreservedDiningSlotSearchCriteria {
}
