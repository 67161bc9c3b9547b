/*
 * Mutable frame holder filled through setters; action decides how response is read, and response
 * stays a plain Object until then.
 */
package com.normevo.greyocc.model.chat;

/**
 * One frame received from the chat socket: the action code it answers, its payload (decoded
 * later into the type the action implies) and an optional message text.
 */
public class SocketResponse {
    private int action;
    /**
     * Typed as Object, so readers must convert it to the type the action implies, and a wrong cast
     * throws ClassCastException.
     */
    private Object response;
    private String message;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
