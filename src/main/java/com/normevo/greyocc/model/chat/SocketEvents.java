/*
 * Groups plain data holders for chat requests. Each one is a static nested class that stores its
 * constructor arguments in fields and exposes them through getters and setters. Every class
 * reaches GetChatEvent, either directly or through the bases GroupEvents, BuddyActions and
 * GeneralChatEvent, so each instance carries an integer action code plus a module id and
 * authorization that are passed up to AbstractChatEvent. Each constructor runs the super chain
 * first and then calls its own setters, so subclass fields are filled only after the base fields.
 * None of these setters validates, copies or transforms its input, and lists and maps are held by
 * reference.
 */
package com.normevo.greyocc.model.chat;

import java.util.ArrayList;
import java.util.HashMap;

public class SocketEvents {

    /**
     * Adds no fields of its own, so it differs from a plain GetChatEvent only by its type; code
     * telling the two apart has to check the class, not a stored value.
     */
    public static class LoadedOnSheet extends GetChatEvent {
        public LoadedOnSheet(int moduleId, String authorization, int action) {
            super(moduleId, authorization, action);
        }
    }

    /**
     * Pairs one integer status with a list of message ids, so a single instance applies the same
     * status to every id in the list.
     */
    public static class UpdateStatus extends GetChatEvent {
        private int status;
        private ArrayList<Integer> messageIds;

        public UpdateStatus(int moduleId, String authorization, int action, int status, ArrayList<Integer> messageIds) {
            super(moduleId, authorization, action);
            setStatus(status);
            // The list is stored as passed, not copied, so later changes the caller makes to it
            // show up here; a null list is kept and later returned as null.
            setMessageIds(messageIds);
        }

        public ArrayList<Integer> getMessageIds() {
            return messageIds;
        }

        public void setMessageIds(ArrayList<Integer> messageIds) {
            this.messageIds = messageIds;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Typing indicator aimed at a reference id and type that GeneralChatEvent holds.
     */
    public static class UpdateTyping extends GeneralChatEvent {
        private boolean isTyping;

        /**
         * The last parameter is named isNotify but fills the isTyping flag; passing true, for
         * example, makes isTyping() return true.
         */
        public UpdateTyping(int moduleId, String authorization, int action, int referenceId, int referenceType, boolean isNotify) {
            super(moduleId, authorization, action, referenceId, referenceType);
            setTyping(isNotify);
        }

        public boolean isTyping() {
            return isTyping;
        }

        public void setTyping(boolean typing) {
            isTyping = typing;
        }
    }

    /**
     * Holds one message's text, its recipient id, a numeric message type and whether the recipient
     * is a group. setMessage checks nothing, so the text may be null or empty.
     */
    public static class SendMessage extends GetChatEvent {
        private String message;
        private int recipientId;
        private int messageType;
        private boolean isGroupMsg;

        /**
         * Arguments go straight to the setters in the same order they are declared, so no field
         * depends on another.
         */
        public SendMessage(int moduleId, String authorization, int action, String message, int recipientId, int messageType, boolean isGroupMsg) {
            super(moduleId, authorization, action);
            setMessage(message);
            setRecipientId(recipientId);
            setMessageType(messageType);
            setGroupMsg(isGroupMsg);

        }

        public boolean isGroupMsg() {
            return isGroupMsg;
        }

        public void setGroupMsg(boolean groupMsg) {
            isGroupMsg = groupMsg;
        }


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

        public int getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }
    }


    /**
     * Parameters for fetching messages of one conversation. startCount and endCount are stored as
     * given, with no check that start is below end or that either is non-negative.
     */
    public static class GetMessages extends GetChatEvent {
        private int startCount;
        private int endCount;
        private int recipientId;
        private boolean isGroupMsg;

        /**
         * The argument order differs from the field order: isGroupMsg and recipientId come before
         * the two counts. For example, new GetMessages(m, auth, a, false, 42, 0, 20) sets
         * recipientId 42, startCount 0 and endCount 20. Swapping the int arguments still compiles
         * and goes unnoticed.
         */
        public GetMessages(int moduleId, String authorization, int action, boolean isGroupMsg, int recipientId, int startCount, int endCount) {
            super(moduleId, authorization, action);
            setStartCount(startCount);
            setEndCount(endCount);
            setRecipientId(recipientId);
            setGroupMsg(isGroupMsg);
        }

        public int getStartCount() {
            return startCount;
        }

        public void setStartCount(int startCount) {
            this.startCount = startCount;
        }

        public int getEndCount() {
            return endCount;
        }

        public void setEndCount(int endCount) {
            this.endCount = endCount;
        }

        public int getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }

        public boolean isGroupMsg() {
            return isGroupMsg;
        }

        public void setGroupMsg(boolean groupMsg) {
            isGroupMsg = groupMsg;
        }
    }


    /**
     * Despite its name, it carries a group picture string as well as a new group name, on top of
     * the group id inherited from GroupEvents.
     */
    public static class UpdateGroupName extends GroupEvents {
        private String groupName;
        private String groupPicture;

        /**
         * The group id goes up to GroupEvents before the name and picture are set here.
         */
        public UpdateGroupName(int moduleId, String authorization, int action, int groupId, String groupName, String groupPicture) {
            super(moduleId, authorization, action, groupId);
            setGroupName(groupName);
            setGroupPicture(groupPicture);
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupPicture() {
            return groupPicture;
        }

        public void setGroupPicture(String groupPicture) {
            this.groupPicture = groupPicture;
        }
    }

    /**
     * Names one participant within the group identified by the inherited group id.
     */
    public static class RemoveParticipant extends GroupEvents {
        private int groupRecipientId;

        public RemoveParticipant(int moduleId, String authorization, int action, int groupId, int groupRecipientId) {
            super(moduleId, authorization, action, groupId);
            setGroupRecipientId(groupRecipientId);
        }

        public int getGroupRecipientId() {
            return groupRecipientId;
        }

        public void setGroupRecipientId(int groupRecipientId) {
            this.groupRecipientId = groupRecipientId;
        }
    }

    /**
     * Adds a batch of participants to the group given by the inherited group id.
     */
    public static class AddParticipants extends GroupEvents {
        private ArrayList<Integer> recipientIds;

        /**
         * The parameter participents is stored, by reference, as recipientIds.
         */
        public AddParticipants(int moduleId, String authorization, int action, int groupId, ArrayList<Integer> participents) {
            super(moduleId, authorization, action, groupId);
            setRecipientIds(participents);
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }
    }

    /**
     * Shared base for UpdateGroupName, RemoveParticipant and AddParticipants. It adds only the
     * group id between GetChatEvent and those classes, and it is concrete, so it can also be built
     * on its own.
     */
    public static class GroupEvents extends GetChatEvent {
        private int groupId;

        /**
         * Sets the group id after super has set the action, so subclasses see both before their
         * own setters run.
         */
        public GroupEvents(int moduleId, String authorization, int action, int groupId) {
            super(moduleId, authorization, action);
            setGroupId(groupId);
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * Refers to an existing invitation only by its integer id.
     */
    public static class InvitationEvent extends GetChatEvent {
        private int invitationId;

        public InvitationEvent(int moduleId, String authorization, int action, int invitationId) {
            super(moduleId, authorization, action);
            setInvitationId(invitationId);
        }

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }
    }

    /**
     * Carries member ids, a name and a picture, but no group id, unlike the GroupEvents
     * subclasses.
     */
    public static class AddGroupEvent extends GetChatEvent {
        private ArrayList<Integer> memberIds;
        private String groupName;
        private String groupPicture;

        /**
         * The recipientIds argument becomes memberIds. The arguments come as name, ids, picture,
         * but the setters run in a different order; this has no effect because each setter writes
         * only its own field.
         */
        public AddGroupEvent(int moduleId, String authorization, int action, String groupName, ArrayList<Integer> recipientIds, String groupPicture) {
            super(moduleId, authorization, action);
            setMemberIds(recipientIds);
            setGroupName(groupName);
            setGroupPicture(groupPicture);
        }

        public ArrayList<Integer> getMemberIds() {
            return memberIds;
        }

        public void setMemberIds(ArrayList<Integer> memberIds) {
            this.memberIds = memberIds;
        }


        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupPicture() {
            return groupPicture;
        }

        public void setGroupPicture(String groupPicture) {
            this.groupPicture = groupPicture;
        }
    }

    /**
     * Invitation for several recipients to one group, with tag ids attached. Both lists are kept
     * by reference and may be null.
     */
    public static class InviteGroup extends GetChatEvent {
        private ArrayList<Integer> recipientIds;
        private ArrayList<Integer> tagIds;
        private int groupId;

        /**
         * Lists and the group id alternate in the argument list: recipients, then group id, then
         * tags. Passing the two lists in swapped positions still compiles.
         */
        public InviteGroup(int moduleId, String authorization, int action, ArrayList<Integer> recipientIds, int groupId, ArrayList<Integer> tagIds) {
            super(moduleId, authorization, action);
            setRecipientIds(recipientIds);
            setGroupId(groupId);
            setTagIds(tagIds);
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }

        public ArrayList<Integer> getTagIds() {
            return tagIds;
        }

        public void setTagIds(ArrayList<Integer> tagIds) {
            this.tagIds = tagIds;
        }
    }


    /**
     * Invitation addressed to one recipient, carrying tag ids plus a result module id and a result
     * type id.
     */
    public static class InviteBuddy extends GetChatEvent {
        private ArrayList<Integer> tagIds;
        private int recipientId;
        private int groupId;
        private int resModuleId;
        private int resTypeId;

        /**
         * searchModuleId is stored as resModuleId and typeId as resTypeId. Passing 5 and 2, for
         * example, makes getResModuleId() return 5 and getResTypeId() return 2.
         */
        public InviteBuddy(int moduleId, String authorization, int action, int recipientId, ArrayList<Integer> tagIds, int searchModuleId, int typeId) {
            super(moduleId, authorization, action);
            setRecipientId(recipientId);
            setGroupId(groupId);
            setTagIds(tagIds);
            setResModuleId(searchModuleId);
            setResTypeId(typeId);
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public ArrayList<Integer> getTagIds() {
            return tagIds;
        }

        public void setTagIds(ArrayList<Integer> tagIds) {
            this.tagIds = tagIds;
        }


        public int getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }

        public int getResModuleId() {
            return resModuleId;
        }

        public void setResModuleId(int resModuleId) {
            this.resModuleId = resModuleId;
        }

        public int getResTypeId() {
            return resTypeId;
        }

        public void setResTypeId(int resTypeId) {
            this.resTypeId = resTypeId;
        }
    }

    /**
     * One class covers both directions of a tag change for a buddy; they are told apart only by
     * the addTag flag for the given tagId.
     */
    public static class UpdateTagEvent extends BuddyActions {
        private boolean addTag;
        private int tagId;

        /**
         * Follows BuddyActions in placing buddyId before action, unlike most constructors here,
         * where action is the third argument.
         */
        public UpdateTagEvent(int moduleId, String authorization, int buddyId, int action, int tagId, boolean addTag) {
            super(moduleId, authorization, buddyId, action);
            setTagId(tagId);
            setAddTag(addTag);
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public boolean isAddTag() {
            return addTag;
        }

        public void setAddTag(boolean addTag) {
            this.addTag = addTag;
        }
    }

    /**
     * Base for actions aimed at a single buddy; UpdateTagEvent is the only class that extends it.
     */
    public static class BuddyActions extends GetChatEvent {
        private int buddyId;

        /**
         * buddyId comes before action, the reverse of the usual (moduleId, authorization, action,
         * ...) layout, so callers must not assume the common order.
         */
        public BuddyActions(int moduleId, String authorization, int buddyId, int action) {
            super(moduleId, authorization, action);
            setBuddyId(buddyId);
            setAction(action);
        }

        public int getBuddyId() {
            return buddyId;
        }

        public void setBuddyId(int buddyId) {
            this.buddyId = buddyId;
        }
    }

    /**
     * Mute toggle for a reference id and type; the isNotify argument is kept as given, with no
     * inversion.
     */
    public static class ToggleMuteGeneral extends GeneralChatEvent {
        private boolean isNotify;

        public ToggleMuteGeneral(int moduleId, String authorization, int action, int referenceId, int referenceType, boolean isNotify) {
            super(moduleId, authorization, action, referenceId, referenceType);
            setNotify(isNotify);
        }

        public boolean isNotify() {
            return isNotify;
        }

        public void setNotify(boolean notify) {
            isNotify = notify;
        }
    }

    /**
     * Base for events that target a referenced item by id and numeric type. Both values are stored
     * as raw ints, with no range check.
     */
    public static class GeneralChatEvent extends GetChatEvent {
        private int referenceId;
        private int referenceType;

        /**
         * Reference id and type are set only after the action is in place.
         */
        public GeneralChatEvent(int moduleId, String authorization, int action, int referenceId, int referenceType) {
            super(moduleId, authorization, action);
            setAction(action);
            setReferenceId(referenceId);
            setReferenceType(referenceType);
        }

        public int getReferenceId() {
            return referenceId;
        }

        public void setReferenceId(int referenceId) {
            this.referenceId = referenceId;
        }

        public int getReferenceType() {
            return referenceType;
        }

        public void setReferenceType(int referenceType) {
            this.referenceType = referenceType;
        }
    }

    /**
     * Holds a single flag controlling whether online status is shown.
     */
    public static class UpdateOnlineStatus extends GetChatEvent {

        private boolean showOnlineStatus;

        /**
         * The parameter named notificationsAllowed fills showOnlineStatus. It has nothing to do
         * with the field of that name in UpdateNotificationStatus.
         */
        public UpdateOnlineStatus(int moduleId, String authorization, int action, boolean notificationsAllowed) {
            super(moduleId, authorization, action);
            setAction(action);
            setShowOnlineStatus(notificationsAllowed);
        }

        public boolean isShowOnlineStatus() {
            return showOnlineStatus;
        }

        public void setShowOnlineStatus(boolean showOnlineStatus) {
            this.showOnlineStatus = showOnlineStatus;
        }
    }

    /**
     * Holds one boolean for notification permission alongside the inherited action code.
     */
    public static class UpdateNotificationStatus extends GetChatEvent {
        private boolean notificationsAllowed;

        public UpdateNotificationStatus(int moduleId, String authorization, int action, boolean notificationsAllowed) {
            super(moduleId, authorization, action);
            setAction(action);
            setNotificationsAllowed(notificationsAllowed);
        }

        public boolean isNotificationsAllowed() {
            return notificationsAllowed;
        }

        public void setNotificationsAllowed(boolean notificationsAllowed) {
            this.notificationsAllowed = notificationsAllowed;
        }
    }

    /**
     * Generic event whose payload is a string-keyed map of arbitrary values. The field has package
     * access and no getter, so only code in this package can read it.
     */
    public static class GeneralSingleEvent extends GetChatEvent {
        HashMap<String, Object> map;

        public GeneralSingleEvent(int moduleId, String authorization, int action, HashMap<String, Object> map) {
            super(moduleId, authorization, action);
            setAction(action);
            // Assigned directly rather than through a setter, so the map is shared with the caller
            // and may be null.
            this.map = map;
        }
    }

    /**
     * Identifies the conversation to delete only by a recipient id, with no group flag, unlike
     * SendMessage and GetMessages.
     */
    public static class DeleteChatEvent extends GetChatEvent {
        private int recipientId;

        public DeleteChatEvent(int moduleId, String authorization, int action, int recipientId) {
            super(moduleId, authorization, action);
            setAction(action);
            setRecipientId(recipientId);
        }

        public int getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }
    }

    /**
     * Root of every class here. It adds the integer action code on top of the module id and
     * authorization handed to AbstractChatEvent.
     */
    public static class GetChatEvent extends AbstractChatEvent {
        private int action;

        /**
         * Every subclass passes its action through this constructor, so the action is set before
         * any subclass setter runs.
         */
        public GetChatEvent(int moduleId, String authorization, int action) {
            super(moduleId, authorization);
            setAction(action);
        }

        public int getAction() {
            return action;
        }

        /**
         * Public, so an event's action can be changed after construction; several subclass
         * constructors call it again with the same value right after super.
         */
        public void setAction(int action) {
            this.action = action;
        }
    }
}
