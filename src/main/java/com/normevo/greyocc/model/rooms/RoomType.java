/*
 * Holds one room type as text, with a getter but no setter.
 */
package com.normevo.greyocc.model.rooms;

/**
 * The type of a reserved room.
 */
public class RoomType {

    private String roomType;

    public RoomType() {
    }

    public String getRoomType() {
        return roomType;
    }
}
