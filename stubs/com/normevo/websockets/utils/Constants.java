// Stand-in for the maker's websockets library (com.normevo.websockets), which can't be had: only the members the app calls.
package com.normevo.websockets.utils;

/**
 * The kinds of message the app posts and receives.
 */
public class Constants {

    public enum MESSAGE_TYPES {
        SEND, RECEIVED, HEART_BEAT, REFRESH, REFRESH_SCREEN, REFRESH_INDEX, DELETE, LOADED,
        NAVIGATE_BACK, SCROLL_TO_POSITION, UPDATE_CLIENT_ID, LOTTERY_ALTERNATE_TIMINGS
    }
}
