/*
 * Extends SportsReservation with activity-only data: whether the owner is looking for a partner,
 * whether the booking is editable, the owner's display name, the players, the chosen reservation
 * type and an optional trainer.
 */
package com.normevo.greyocc.dao.activities;

import java.util.ArrayList;

public class ActivityReservation extends SportsReservation {
    private boolean lookingForPartner = false;
    /**
     * Defaults to false, so a reservation is not editable until setEditable(true) is called.
     */
    private boolean editable;
    private String reservationOwnerName = "";
    /**
     * players has no initializer, so getPlayers returns null until setPlayers runs. The setter
     * keeps the caller's list itself, so later changes to that list show up here.
     */
    private ArrayList<PlayerActivity> players;
    private ActivityReservationType reservationType;
    private Trainer trainer;

    public boolean isLookingForPartner() {
        return lookingForPartner;
    }

    public void setLookingForPartner(boolean lookingForPartner) {
        this.lookingForPartner = lookingForPartner;
    }

    public ArrayList<PlayerActivity> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<PlayerActivity> players) {
        this.players = players;
    }

    public ActivityReservationType getReservationType() {
        return reservationType;
    }

    public void setReservationType(ActivityReservationType reservationType) {
        this.reservationType = reservationType;
    }

    public Trainer getTrainer() {
        return trainer;
    }

    public void setTrainer(Trainer trainer) {
        this.trainer = trainer;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getReservationOwnerName() {
        return reservationOwnerName;
    }

    public void setReservationOwnerName(String reservationOwnerName) {
        this.reservationOwnerName = reservationOwnerName;
    }
}
