/*
 * Holds shared constants: intent and bundle keys, member context ids, event and guest status
 * codes, and display labels. Every member is a compile-time constant, so its value is inlined
 * wherever it is used.
 */
package com.normevo.greyocc.dao;

/**
 * App-wide keys, codes and labels. Bundle and intent keys are distinct strings; the member context
 * ids, statuses and types are compared as plain values.
 */
public class Constants {

    // bundle and intent keys
    public static final String KEY_EVENT = "KEY_EVENT";
    public static final String KEY_EVENT_ID = "KEY_EVENT_ID";
    public static final String KEY_FORGOT_PASSWORD = "KEY_FORGOT_PASSWORD";
    public static final String KEY_WEB_VIEW = "KEY_WEB_VIEW";
    public static final String KEY_ANNOUNCEMENTS_DESC = "KEY_ANNOUNCEMENTS_DESC";
    public static final String KEY_IS_DOCUMENT = "KEY_IS_DOCUMENT";
    public static final String KEY_IMAGE_INFO = "KEY_IMAGE_INFO";

    /**
     * Login type of the settings configuration; any other value means login by member number.
     */
    public static final int TYPE_EMAIL = 1;

    /**
     * Context ids sent with member profile, address and dependant requests.
     */
    public static final int MEMBER_DEFAULT = 0;
    /**
     * These go out as the contextId query of calls such as loadDependants and getMemberAddresses,
     * which take a String, so a caller sends the text form, for example "1" for MEMBER_PROFILE.
     */
    public static final int MEMBER_PROFILE = 1;
    public static final int MEMBER_ROASTER = 2;
    public static final int MEMBER_ROASTER_LIST = 3;

    public static final int MEMBER_TRACKER_DEVICE_TYPE_BEACON = 1;

    /**
     * Member id the server gives the TBD placeholder player; guests use 0 and new guests -1.
     */
    public static final int TBD_ID = -2;

    /**
     * Event status codes; a value outside 1 to 3 matches none of them.
     */
    public static final int EVENT_STATUS_OPEN_FOR_RESERVATIONS = 1;
    public static final int EVENT_STATUS_SOFT_CLOSE = 2;
    public static final int EVENT_STATUS_NO_REGISTRATION_REQUIERED = 3;

    // event attendee guest status codes
    public static final String GUEST_STATUS_UNCHECKED = "U";
    /**
     * The guest status codes are Strings, so compare them with equals rather than ==.
     */
    public static final String GUEST_STATUS_WAITING = "W";
    public static final String GUEST_STATUS_CHECKED_IN = "C";
    public static final String GUEST_STATUS_CANCELLED = "X";
    public static final String GUEST_STATUS_NOSHOW = "N";

    public static final String PLAYER_STATUS_RESERVED = "Reserved";

    public static final String ADD_NEW = "Add New";

    public static final String SETTINGS_APP_INFO = "App Info";

    /**
     * A "#rrggbb" code in the form Color.parseColor reads, as NsDayViewDecorator takes.
     */
    public static final String TEE_SHEET_TOP_BAR_COLOR = "#1e3049";
}
