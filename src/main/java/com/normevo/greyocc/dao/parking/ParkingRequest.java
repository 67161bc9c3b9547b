package com.normevo.greyocc.dao.parking;

/**
 * Request sent when a member enters a parking region. No field of it is read or set in this
 * code; it is only passed through ParkingManager.
 */
public class ParkingRequest {
}
