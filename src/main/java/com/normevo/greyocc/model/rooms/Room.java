/*
 * Holds a room number as text, read-only through its getter.
 */
package com.normevo.greyocc.model.rooms;

/**
 * A room of a room reservation.
 */
public class Room {

    private String number;

    public Room() {
    }

    public String getNumber() {
        return number;
    }
}
