package com.normevo.greyocc.dao.spa;

/**
 * Search criteria for free spa time slots. No field of it is read or set in this code; it is
 * only passed through SpaDetailsFragment and SpaManager.
 */
public class SlotSearchCriteria {
}
