package com.normevo.greyocc.dao.teetime;

/**
 * Criteria for loading one tee time reservation. No field of it is read or set in this code; it
 * is only passed through TeeTimeManager.
 */
public class TeeTimeReservationCriteria {
}
