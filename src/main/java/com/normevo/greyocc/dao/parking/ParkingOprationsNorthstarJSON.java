/*
 * Declares a public class that has no members of its own.
 */
package com.normevo.greyocc.dao.parking;

public class ParkingOprationsNorthstarJSON {
}
