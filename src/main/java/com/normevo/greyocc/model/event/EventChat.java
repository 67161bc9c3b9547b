/*
 * Carries the two ids that identify a shared reservation, plus the text and image to display, as a
 * plain mutable bean. The two-argument constructor sets only the ids, so name, description and
 * image stay null until their setters run.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A reservation shared in a chat, sent as the JSON text of the message. The sender fills the ids
 * (eventId is 0 for a reservation that is not an event); name, description and image are shown
 * by the receiving chat.
 */
public class EventChat {
    private int eventId;
    private int reservationId;
    private String name;
    private String description;
    private ImageInfoNS image;

    public EventChat() {
    }

    /**
     * Takes eventId first and reservationId second; both are int, so swapping them still compiles.
     */
    public EventChat(int eventId, int reservationId) {
        this.eventId = eventId;
        this.reservationId = reservationId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImageInfoNS getImage() {
        return image;
    }

    public void setImage(ImageInfoNS image) {
        this.image = image;
    }
}
