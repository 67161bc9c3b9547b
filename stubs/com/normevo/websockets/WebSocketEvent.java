// Stand-in for the maker's websockets library (com.normevo.websockets), written from its callers only.
package com.normevo.websockets;

import com.normevo.websockets.utils.Constants;

/** One message on the EventBus: its type and its text (a socket frame for SEND and RECEIVED). */
public class WebSocketEvent {

    private final Constants.MESSAGE_TYPES messageType;
    private final String message;

    public WebSocketEvent(Constants.MESSAGE_TYPES messageType, String message) {
        this.messageType = messageType;
        this.message = message;
    }

    public Constants.MESSAGE_TYPES getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }
}
