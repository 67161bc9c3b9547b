/*
 * Both ints are fixed by the constructor, and with no getters only field-level serialization can
 * read them.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A screen point (x, y) sent as JSON with a REFRESH socket event, to scroll to a player.
 */
public class RefreshLocation {
    private int x;
    private int y;

    public RefreshLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
