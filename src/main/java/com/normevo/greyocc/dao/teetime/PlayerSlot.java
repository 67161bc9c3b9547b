/*
 * Mutable bean for one player position: an int status plus references to the player and the
 * reservation. Both references stay null for an empty position until set, and the getters return
 * those same objects, so edits made through them change what this slot holds.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * One player position of a tee slot: the player in it, if any, and the reservation it belongs
 * to. A position with status 2 makes its slot no longer a fresh slot.
 */
public class PlayerSlot {
    /**
     * Unset, this reads 0, which is not the value 2 that marks a used slot.
     */
    private int status;
    private PlayerTeeTime player;
    private ReservationTeeTime reservationTeeTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PlayerTeeTime getPlayer() {
        return player;
    }

    public void setPlayer(PlayerTeeTime player) {
        this.player = player;
    }

    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }

    public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }
}
