// Stand-in for the maker's websockets library (com.normevo.websockets), which can't be had: only the members the app calls.
package com.normevo.websockets;

import com.normevo.websockets.utils.Constants;

/**
 * One message posted on the EventBus: its type and its text (often JSON).
 */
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
