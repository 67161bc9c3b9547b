/*
 * Mutable bean for the server reply, with every field stored as given. messageType is a plain int
 * with no constants here and defaults to 0, which matches neither branch. messages may be null,
 * and getMessages returns the held list itself rather than a copy.
 */
package com.normevo.greyocc.dao.teetime;

import java.util.ArrayList;

/**
 * Server answer to a reservation request (tee time or activity). The screens branch on
 * messageType (1 or 2) to choose how message is shown; messages holds extra lines.
 */
public class TeeSheetReservationResponse {
    private int messageType;
    private String message;
    private ArrayList<String> messages;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<String> messages) {
        this.messages = messages;
    }
}
