/*
 * Holds the rule values for one tee slot, keyed by its slotTime string: minimum, maximum and free
 * player counts, plus whether a caddie is allowed. Fields start as an empty string, zeros and
 * false, so an instance nobody has filled reports zero for each count and no caddie.
 */
package com.normevo.greyocc.dao.teetime;

public class TeeSlotProperty {
    private String slotTime = "";
    private int minPlayers = 0, maxPlayers = 0, freePlayers = 0;
    private boolean caddieAllow = false;

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMinPlayers(int minPlayers) {
        this.minPlayers = minPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public int getFreePlayers() {
        return freePlayers;
    }

    public void setFreePlayers(int freePlayers) {
        this.freePlayers = freePlayers;
    }

    public boolean isCaddieAllow() {
        return caddieAllow;
    }

    public void setCaddieAllow(boolean caddieAllow) {
        this.caddieAllow = caddieAllow;
    }
}
