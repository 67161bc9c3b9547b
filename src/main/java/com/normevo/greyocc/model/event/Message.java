/*
 * Wraps a type code with a list of message lines and a single message string. The type and the
 * list have setters, while the single string has only a getter.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;

/**
 * A validation answer: a type (PopupMessage codes, 0 for none) and its message lines.
 */
public class Message {
    private int messageType;
    private ArrayList<String> messages;
    private String message;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<String> messages) {
        this.messages = messages;
    }

    public String getMessage() {
        return message;
    }
}
