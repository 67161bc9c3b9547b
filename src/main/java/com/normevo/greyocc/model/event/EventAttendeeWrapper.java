/*
 * Packages an EventAttendee together with a Message and an AddonCharge, so all three move as one
 * object. Each of the three may be null.
 */
package com.normevo.greyocc.model.event;

public class EventAttendeeWrapper {
    private EventAttendee attendee;
    private Message message;
    private AddonCharge addonCharge;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public EventAttendee getAttendee() {
        return attendee;
    }

    public void setAttendee(EventAttendee attendee) {
        this.attendee = attendee;
    }

    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public void setAddonCharge(AddonCharge addonCharge) {
        this.addonCharge = addonCharge;
    }
}
