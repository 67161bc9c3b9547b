/*
 * Gathers the chat module's shared codes in nested holder classes and one enum, so callers compare
 * plain ints and strings against names instead of literals. None of the nested classes holds
 * instance state. Everything here is static, but the three file path prefixes are not final.
 */
package com.normevo.greyocc.model.chat;

public class Constants {
    public static final int CHAT_MODULE_ID = 123;
    /**
     * These three prefixes are not final, unlike the int codes, so a reassignment anywhere changes
     * the value every later reader sees.
     */
    public static String CHAT_FILE_ROOT_PATH = "nschat/";
    public static String CHAT_FILE_ROOT_GROUP = "group/";
    public static String CHAT_FILE_ROOT_DATA = "data/";

    public static final int CUSTOM_REQUEST_CODE_PICKER = 555;

    public static class MESSAGE_LOCAL_CONNECTION {
        public static final String HEART_BEAT = "444"; // Put random unique response here
    }

    public enum MESSAGE_TYPES {
        RECEIVED, SEND, ERROR, INFORMATION, CONNECTION_CLOSED, CONNECTION_OPENED, DISCONNECT
    }

    public static class BuddyReferenceTypes {
        public static final int none = 0;
        public static final int friend = 1;
        public static final int blocked = 2;
        public static final int sentInvite = 3;
        public static final int receivedInvite = 4;
        public static final int groupOwner = 5;
        public static final int groupMember = 6;
        public static final int friendType = 7;
        public static final int groupType = 8;
        public static final int blockedByFriend = 9;
        public static final int disabled = 10;
    }

    public static class InvitationStatus {
        public static final int pending = 1;
        public static final int approved = 2;
        public static final int rejected = 3;
        public static final int cancelled = 4;
    }

    public static class MessageType {
        public static final int text = 1;
        public static final int image = 2;
        public static final int video = 3;
        public static final int pdf = 4;
        /**
         * header has the same digits as HEART_BEAT, but one is an int and the other a String, so
         * the two never compare equal directly.
         */
        public static final int header = 444;
        /**
         * teetime and activities hold the same values as MENU_TEE_TIME and MENU_ACTIVITIES below,
         * so the paired codes compare equal value for value.
         */
        public static final int teetime = 21;
        public static final int event = 23;
        public static final int dining = 32;
        public static final int activities = 210;
    }

    public static class GroupStatus {
        public static final int active = 1;
        public static final int deleted = 2;
    }

    public static class MessageStatus {
        public static final int none = 0;
        public static final int unread = 1;
        public static final int read = 2;
        public static final int delete = 3;
        public static final int delete4Me = 4;
        /**
         * These codes do not follow their name order: NSender is 8, NRecipient is 9 and
         * NSenderNRecipient is 10, so use the names rather than assume a sequence.
         */
        public static final int delete4EveryOne = 7;
        public static final int delete4EveryOneNRecipient = 9;
        public static final int delete4EveryOneNSender = 8;
        public static final int delete4EveryOneNSenderNRecipient = 10;
    }

    public static class GroupRecipientStatus {
        public static final int unknown = 0;
        public static final int active = 1;
        public static final int left = 2;
        public static final int removeByOwner = 3;
    }

    /**
     * Equal to MessageType.activities and MessageType.teetime respectively.
     */
    public static final int MENU_ACTIVITIES = 210;
    public static final int MENU_TEE_TIME = 21;
}
