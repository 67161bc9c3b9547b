/*
 * Lists the int action codes for socket traffic, grouped into nested final classes, each in its
 * own thousand block: invitations from 1001, buddies 2001, messages 3001, groups 4001, status
 * 5001, tee time 6001 and force upgrade 7001. Because the blocks do not overlap, every code here
 * is distinct across classes. None of the classes holds state.
 */
package com.normevo.greyocc.model.chat;

public class SocketActions {


    public static final class TeeTimeActions {
        public static final int ACTION_ADD_CLIENT = 6001;
        public static final int ACTION_REMOVE_CLIENT = 6002;
        public static final int ACTION_PUSH_BLOCK = 6003;
        public static final int ACTION_PUSH_SHEET_FREEZ = 6004;
        public static final int ACTION_PUSH_SHEET__UNFREEZ = 6005;

    }

    public static final class ForceUpgrade {
        /**
         * A block holding a single code.
         */
        public static final int FORCE_UPGRADE = 7001;
    }

    public static final class Status {
        public static final int mute = 5001;
        public static final int online = 5002;
        public static final int offline = 5003;
        public static final int typing = 5004;
        public static final int getTyping = 5005;
        public static final int showOnline = 5006;
        public static final int stopChat = 5007;
        public static final int notification = 5008;
    }

    public static final class Group {
        public static final int add = 4001;
        public static final int update = 4002;
        public static final int delete = 4003;
        public static final int getParticipant = 4004;
        public static final int removeParticipant = 4005;
        public static final int leave = 4006;

        /**
         * get and addParticipants continue after leave, so the group block runs 4001 to 4008 with
         * no gaps.
         */
        public static final int get = 4007;
        public static final int addParticipants = 4008;

    }

    public static final class Message {
        public static final int send = 3001;
        /**
         * Buddy, Message, Group and Invitation each have a member named get with a different
         * value, so always qualify it with the class name.
         */
        public static final int get = 3002;
        public static final int receive = 3003;
        public static final int recent = 3004;
        public static final int status = 3005;
        public static final int delete = 3006;

    }

    public static final class Buddy {
        public static final int get = 2001;
        public static final int remove = 2002;
        public static final int block = 2003;
        public static final int unblock = 2004;
        public static final int getInvitedInGroup = 2005;
        public static final int add = 2006;
        public static final int tag = 2007;

    }

    public static final class Invitation {
        public static final int add = 1001;
        public static final int approve = 1002;
        public static final int reject = 1003;
        public static final int cancel = 1004;
        public static final int get = 1005;
        public static final int receive = 1006;
        /**
         * approved (1007) and approve (1002) are separate codes; don't confuse the two names.
         */
        public static final int approved = 1007;

    }


}
