// Stand-in for the maker's websockets library (com.normevo.websockets), written from its callers only.
package com.normevo.websockets.utils;

/**
 * What a WebSocketEvent on the EventBus means: SEND goes out on the socket, RECEIVED came in
 * from it, HEART_BEAT asks the listener to reconnect a dropped socket; the rest are signals the
 * screens pass each other on the same bus.
 */
public class Constants {

    public enum MESSAGE_TYPES {
        SEND, RECEIVED, HEART_BEAT, REFRESH_SCREEN, DELETE, NAVIGATE_BACK, LOADED, UPDATE_CLIENT_ID, REFRESH,
        REFRESH_INDEX, SCROLL_TO_POSITION, LOTTERY_ALTERNATE_TIMINGS, NOTIFICATION_COUNT
    }
}
