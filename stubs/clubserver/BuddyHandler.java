// Stand-in for the club's server: buddies and chat - buddies, invitations, groups, messages, tags, chat settings, buddy roster.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The club's chat data (seed keys buddyProperties, buddyTags, buddies, chatInvitations,
 * chatGroups, chatMessages, chatSettings, chatDeleted) and its rules. Over HTTP: getWebSocketUrl
 * (the chat socket's address up to the member id), getBuddyProperties (model/member/
 * ChatConfigurations), getBuddyTags, getFriendInfo (model/chat/BuddyInfo), getChatMemberRoster
 * (members with their relation to the signed-in member), getBuddiesForReservation
 * (model/chat/ModuleBuddiesSearch), getBuddiesGroups and createBuddyGroup. Over the socket
 * (ChatServer): the actions of model/chat/SocketActions. A "buddies" row is one member's side of
 * a friendship (its buddyId is what the app calls the buddy id); blocking marks the blocker's row.
 * The HTTP calls carry no member, so "the signed-in member" is the one who signed in last.
 */
public class BuddyHandler implements Handler {

    /** What a socket request answers, and who else is told. */
    public static final class Outcome {
        final Object response;
        final String message;
        final List<Notice> notices = new ArrayList<>();
        /** The action the answer carries when it is not the request's. */
        int replyAction;

        Outcome(Object response, String message) {
            this.response = response;
            this.message = message;
        }

        Outcome(int replyAction, Object response, String message) {
            this(response, message);
            this.replyAction = replyAction;
        }

        Outcome tell(int memberId, int action, Object response, String message) {
            notices.add(new Notice(memberId, action, response, message));
            return this;
        }
    }

    public static final class Notice {
        final int memberId;
        final int action;
        final Object response;
        final String message;

        Notice(int memberId, int action, Object response, String message) {
            this.memberId = memberId;
            this.action = action;
            this.response = response;
            this.message = message;
        }
    }

    private static final int PENDING = 1, APPROVED = 2, REJECTED = 3, CANCELLED = 4;
    private static final int UNREAD = 1, READ = 2, DELETED_FOR_EVERYONE = 7;
    private static final int ACTIVE = 1, LEFT = 2, REMOVED = 3, GROUP_DELETED = 2;

    private final ClubData data;
    private ChatServer chatServer;

    public BuddyHandler(ClubData data) {
        this.data = data;
    }

    private static final java.util.Map<ClubData, ChatServer> CHAT_SERVERS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The handler with its socket side (ChatServer) started on a free port of its own. */
    public static BuddyHandler withChat(ClubData data, boolean log) {
        BuddyHandler handler = new BuddyHandler(data);
        handler.chatServer = new ChatServer(data, handler, log);
        try {
            handler.chatServer.startAndWait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        CHAT_SERVERS.put(data, handler.chatServer);
        return handler;
    }

    public static void stopChat(ClubData data) {
        ChatServer server = CHAT_SERVERS.remove(data);
        if (server != null) {
            try {
                server.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The chat socket of this data's server (to look at or drop connections). */
    public static ChatServer chatServer(ClubData data) {
        return CHAT_SERVERS.get(data);
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getWebSocketUrl", this::getWebSocketUrl);
        dispatcher.on("getBuddyProperties", this::getBuddyProperties);
        dispatcher.on("getBuddyTags", this::getBuddyTags);
        dispatcher.on("getFriendInfo", this::getFriendInfo);
        dispatcher.on("getChatMemberRoster", this::getChatMemberRoster);
        dispatcher.on("getBuddiesForReservation", this::getBuddiesForReservation);
        dispatcher.on("getBuddiesGroups", this::getBuddiesGroups);
        dispatcher.on("createBuddyGroup", this::createBuddyGroup);
    }

    private ObjectMapper mapper() {
        return data.mapper();
    }

    //region HTTP

    private Reply getWebSocketUrl(Call call) {
        ObjectNode club = call.requireClub();
        if (chatServer == null || !properties(club).path("chatAvailable").asBoolean(true)) {
            return Reply.fail("Chat is not available at this club.");
        }
        String host = call.serverRoot().replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
        return Reply.ok("Chat server", "ws://" + host + ":" + chatServer.getPort() + "/"
                + club.path("directory").path("applicationName").asText() + "/chat/");
    }

    /** The club's chat properties with the signed-in member's own choices saved in chatSettings. */
    private Reply getBuddyProperties(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode settings = settings(club, signedIn(club));
        return Reply.ok("Chat settings", properties(club).deepCopy()
                .put("othersShowOnline", settings.path("showOnlineStatus").asBoolean())
                .put("allowNotifications", settings.path("notificationsAllowed").asBoolean()));
    }

    ObjectNode properties(ObjectNode club) {
        return data.object(club, "buddyProperties");
    }

    private Reply getBuddyTags(Call call) {
        ArrayNode tags = mapper().createArrayNode();
        for (JsonNode tag : data.list(call.requireClub(), "buddyTags")) {
            tags.add(tagJson(tag, false));
        }
        return Reply.ok("Tags", tags);
    }

    private ObjectNode tagJson(JsonNode tag, boolean active) {
        ObjectNode json = mapper().createObjectNode();
        json.put("id", tag.path("tagId").asInt());
        json.put("tagId", tag.path("tagId").asInt());
        json.put("name", tag.path("tagName").asText());
        json.put("tagName", tag.path("tagName").asText());
        json.put("active", active);
        return json;
    }

    /** The tags the signed-in member gave this buddy (all the club's tags, the given ones active) and the groups they share. */
    private Reply getFriendInfo(Call call) {
        ObjectNode club = call.requireClub();
        int me = signedIn(club);
        // friendId: the buddy id of the row (or the friend's member id)
        ObjectNode row = rowByBuddyId(club, me, call.intParam("friendId"));
        int friendId = row.path("friendId").asInt();
        ObjectNode info = mapper().createObjectNode();
        ArrayNode tags = info.putArray("buddyTags");
        for (JsonNode tag : data.list(club, "buddyTags")) {
            tags.add(tagJson(tag, contains(row.path("tagIds"), tag.path("tagId").asInt())));
        }
        ArrayNode common = info.putArray("commonGroups");
        for (JsonNode group : data.list(club, "chatGroups")) {
            if (isActiveMember(group, me) && isActiveMember(group, friendId) && group.path("status").asInt(ACTIVE) == ACTIVE) {
                common.add(groupJson(club, (ObjectNode) group, me));
            }
        }
        return Reply.ok("Buddy", info);
    }

    /** Members whose name or number holds the query, 20 a page, each with its relation to the signed-in member. */
    private Reply getChatMemberRoster(Call call) {
        ObjectNode club = call.requireClub();
        int me = signedIn(club);
        String query = call.body().path("query").asText("").trim().toLowerCase(Locale.US);
        int page = Math.max(1, call.body().path("pageNumber").asInt(1));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode member : data.list(club, "members")) {
            int id = member.path("memberId").asInt();
            String name = (member.path("firstName").asText() + " " + member.path("lastName").asText()).toLowerCase(Locale.US);
            if (id != me && "Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))
                    && (query.isEmpty() || name.contains(query) || member.path("memberNumber").asText().toLowerCase(Locale.US).contains(query))) {
                found.add(member);
            }
        }
        found.sort(Comparator.comparing((JsonNode m) -> m.path("lastName").asText()).thenComparing(m -> m.path("firstName").asText()));
        ObjectNode list = mapper().createObjectNode();
        ArrayNode items = list.putArray("memberRosterItems");
        for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) {
            items.add(rosterItem(club, me, found.get(i)));
        }
        return Reply.ok(items.size() + " members", list);
    }

    private ObjectNode rosterItem(ObjectNode club, int me, JsonNode member) {
        int id = member.path("memberId").asInt();
        ObjectNode item = publicMember(member);
        item.put("name", member.path("firstName").asText() + " " + member.path("lastName").asText());
        ObjectNode mine = row(club, me, id);
        ObjectNode sent = pendingInvitation(club, me, id);
        ObjectNode received = pendingInvitation(club, id, me);
        if (mine != null && mine.path("blocked").asBoolean()) {
            item.put("referenceType", 2);
            item.put("referenceId", mine.path("buddyId").asInt());
        } else if (mine != null) {
            item.put("referenceType", 1);
            item.put("referenceId", mine.path("buddyId").asInt());
        } else if (sent != null) {
            item.put("referenceType", 3);
            item.put("referenceId", sent.path("invitationId").asInt());
        } else if (received != null) {
            item.put("referenceType", 4);
            item.put("referenceId", received.path("invitationId").asInt());
        } else {
            item.put("referenceType", 0);
        }
        return item;
    }

    /**
     * The member's buddies for a reservation: those who played this module and type before
     * (reservationBuddies in the buddy row), those of the module, the rest.
     */
    private Reply getBuddiesForReservation(Call call) {
        ObjectNode club = call.requireClub();
        int me = call.body().path("memberId").asInt(signedIn(club));
        int module = call.body().path("moduleId").asInt();
        int type = call.body().path("type").asInt();
        ObjectNode search = mapper().createObjectNode();
        ArrayNode both = search.putArray("moduleAndTypeMatchingBuddies");
        ArrayNode moduleOnly = search.putArray("moduleMatchingBuddies");
        ArrayNode others = search.putArray("otherBuddies");
        for (JsonNode row : data.list(club, "buddies")) {
            if (row.path("memberId").asInt() != me || row.path("blocked").asBoolean()) {
                continue;
            }
            JsonNode friend = member(club, row.path("friendId").asInt());
            if (friend == null) {
                continue;
            }
            boolean moduleMatch = false, typeMatch = false;
            for (JsonNode played : row.path("reservations")) {
                if (played.path("moduleId").asInt() == module) {
                    moduleMatch = true;
                    typeMatch |= played.path("type").asInt() == type;
                }
            }
            // The tee-time player list sorts by name and shows displayName; memberType is its row kind, 2 a person.
            ObjectNode buddy = publicMember(friend);
            (typeMatch ? both : moduleMatch ? moduleOnly : others).add(buddy.put("name", buddy.path("fullName").asText())
                    .put("displayName", buddy.path("fullName").asText()).put("memberType", 2));
        }
        return Reply.ok("Buddies", search);
    }

    /**
     * The member's groups (dao/buddy/BuddyGroup: creatorId tells a group apart, referenceType 2)
     * and buddies (coredata/MemberBuddy, referenceType 1), in one list as BuddyGroupsFragment reads it.
     */
    private Reply getBuddiesGroups(Call call) {
        ObjectNode club = call.requireClub();
        int me = call.intParam("memberId");
        ArrayNode list = mapper().createArrayNode();
        for (JsonNode group : data.list(club, "chatGroups")) {
            if (isActiveMember(group, me) && group.path("status").asInt(ACTIVE) == ACTIVE) {
                ObjectNode item = list.addObject();
                item.put("groupId", group.path("groupId").asInt());
                item.put("creatorId", group.path("createdBy").asInt());
                item.put("referenceId", group.path("groupId").asInt());
                item.put("referenceType", 2);
                item.put("displayName", group.path("groupName").asText());
                ArrayNode members = item.putArray("participants");
                for (JsonNode recipient : group.path("recipients")) {
                    if (recipient.path("status").asInt() == ACTIVE && member(club, recipient.path("recipientId").asInt()) != null) {
                        members.add(publicMember(member(club, recipient.path("recipientId").asInt())));
                    }
                }
            }
        }
        for (JsonNode buddy : data.list(club, "buddies")) {
            JsonNode friend = member(club, buddy.path("friendId").asInt());
            if (buddy.path("memberId").asInt() == me && !buddy.path("blocked").asBoolean() && friend != null) {
                ObjectNode item = publicMember(friend);
                item.put("displayName", friend.path("firstName").asText() + " " + friend.path("lastName").asText());
                item.put("referenceId", friend.path("memberId").asInt());
                item.put("referenceType", 1);
                list.add(item);
            }
        }
        return Reply.ok("Groups and buddies", list);
    }

    private Reply createBuddyGroup(Call call) {
        ObjectNode club = call.requireClub();
        int me = call.body().path("memberId").asInt(signedIn(club));
        String name = call.body().path("name").asText("").trim();
        if (name.isEmpty()) {
            throw new Reply.Failure("Please enter a group name.");
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonNode buddy : call.body().path("buddies")) {
            ids.add(buddy.path("memberId").asInt());
        }
        ObjectNode group = newGroup(club, me, name, "", ids, false);
        return Reply.ok("Group created", groupJson(club, group, me));
    }

    /** The member who signed in last (the HTTP calls name none). */
    int signedIn(ObjectNode club) {
        int id = 0;
        long last = -1;
        for (JsonNode member : data.list(club, "members")) {
            if (member.path("lastLogin").asLong(0) > last) {
                last = member.path("lastLogin").asLong(0);
                id = member.path("memberId").asInt();
            }
        }
        return id;
    }

    //endregion

    //region data

    ObjectNode member(ObjectNode club, int memberId) {
        return data.findById(data.list(club, "members"), "memberId", memberId);
    }

    private ObjectNode publicMember(JsonNode member) {
        ObjectNode copy = data.copyWithout(member, MemberHandler.PRIVATE_FIELDS);
        if (!copy.hasNonNull("fullName")) {
            copy.put("fullName", member.path("firstName").asText() + " " + member.path("lastName").asText());
        }
        return copy;
    }

    private String name(ObjectNode club, int memberId) {
        ObjectNode member = member(club, memberId);
        return member == null ? "" : member.path("firstName").asText() + " " + member.path("lastName").asText();
    }

    ObjectNode settings(ObjectNode club, int memberId) {
        ArrayNode all = data.list(club, "chatSettings");
        ObjectNode settings = data.findById(all, "memberId", memberId);
        if (settings == null) {
            settings = all.addObject();
            settings.put("memberId", memberId);
            settings.put("showOnlineStatus", true);
            settings.put("notificationsAllowed", true);
        }
        return settings;
    }

    /** This member's row for that friend, or null. */
    private ObjectNode row(ObjectNode club, int memberId, int friendId) {
        for (JsonNode row : data.list(club, "buddies")) {
            if (row.path("memberId").asInt() == memberId && row.path("friendId").asInt() == friendId) {
                return (ObjectNode) row;
            }
        }
        return null;
    }

    /** This member's row by its buddy id, or by the friend's member id. */
    private ObjectNode rowByBuddyId(ObjectNode club, int memberId, int buddyId) {
        for (JsonNode row : data.list(club, "buddies")) {
            if (row.path("memberId").asInt() == memberId && row.path("buddyId").asInt() == buddyId) {
                return (ObjectNode) row;
            }
        }
        ObjectNode row = row(club, memberId, buddyId);
        if (row == null) {
            throw new Reply.Failure("This member is not your buddy.");
        }
        return row;
    }

    List<Integer> friendIds(ObjectNode club, int memberId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode row : data.list(club, "buddies")) {
            if (row.path("memberId").asInt() == memberId) {
                ids.add(row.path("friendId").asInt());
            }
        }
        return ids;
    }

    private void befriend(ObjectNode club, int a, int b, JsonNode tagIds) {
        ArrayNode rows = data.list(club, "buddies");
        if (row(club, a, b) == null) {
            ObjectNode row = rows.addObject();
            row.put("buddyId", data.nextId(rows, "buddyId"));
            row.put("memberId", a);
            row.put("friendId", b);
            row.put("since", System.currentTimeMillis());
            row.set("tagIds", tagIds == null ? mapper().createArrayNode() : tagIds.deepCopy());
            row.put("notify", true);
            row.put("blocked", false);
        }
        if (row(club, b, a) == null) {
            befriend(club, b, a, null);
        }
    }

    private ObjectNode buddyJson(ObjectNode club, ObjectNode row, Collection<Integer> online) {
        int friendId = row.path("friendId").asInt();
        ObjectNode reverse = row(club, friendId, row.path("memberId").asInt());
        ObjectNode json = mapper().createObjectNode();
        json.put("buddyId", row.path("buddyId").asInt());
        json.put("memberId", friendId);
        json.put("name", name(club, friendId));
        json.putObject("picture").put("referenceId", friendId);
        json.put("isOnline", online.contains(friendId) && settings(club, friendId).path("showOnlineStatus").asBoolean(true));
        json.put("isNotify", row.path("notify").asBoolean(true));
        json.put("youBlockedBuddy", row.path("blocked").asBoolean());
        json.put("buddyBlockedYou", reverse != null && reverse.path("blocked").asBoolean());
        return json;
    }

    private ObjectNode pendingInvitation(ObjectNode club, int senderId, int recipientId) {
        for (JsonNode invitation : data.list(club, "chatInvitations")) {
            if (invitation.path("senderId").asInt() == senderId && invitation.path("recipientId").asInt() == recipientId
                    && invitation.path("groupId").asInt() == 0 && invitation.path("status").asInt() == PENDING) {
                return (ObjectNode) invitation;
            }
        }
        return null;
    }

    private ObjectNode invite(ObjectNode club, int senderId, int recipientId, int groupId, JsonNode tagIds) {
        ArrayNode invitations = data.list(club, "chatInvitations");
        ObjectNode invitation = invitations.addObject();
        invitation.put("invitationId", data.nextId(invitations, "invitationId"));
        invitation.put("senderId", senderId);
        invitation.put("recipientId", recipientId);
        invitation.put("groupId", groupId);
        invitation.put("status", PENDING);
        invitation.set("tagIds", tagIds == null ? mapper().createArrayNode() : tagIds.deepCopy());
        invitation.put("sentDate", System.currentTimeMillis());
        return invitation;
    }

    private ObjectNode invitationJson(ObjectNode club, JsonNode invitation) {
        ObjectNode json = mapper().createObjectNode();
        json.put("invitationId", invitation.path("invitationId").asInt());
        json.put("groupId", invitation.path("groupId").asInt());
        ObjectNode group = invitation.path("groupId").asInt() > 0 ? group(club, invitation.path("groupId").asInt()) : null;
        if (group != null) {
            json.put("groupName", group.path("groupName").asText());
        }
        json.put("senderName", name(club, invitation.path("senderId").asInt()));
        json.putObject("senderPicture").put("referenceId", invitation.path("senderId").asInt());
        return json;
    }

    private ObjectNode group(ObjectNode club, int groupId) {
        return data.findById(data.list(club, "chatGroups"), "groupId", groupId);
    }

    private ObjectNode recipient(JsonNode group, int memberId) {
        for (JsonNode recipient : group.path("recipients")) {
            if (recipient.path("recipientId").asInt() == memberId) {
                return (ObjectNode) recipient;
            }
        }
        return null;
    }

    private boolean isActiveMember(JsonNode group, int memberId) {
        ObjectNode recipient = recipient(group, memberId);
        return recipient != null && recipient.path("status").asInt() == ACTIVE;
    }

    private void addRecipient(ObjectNode club, ObjectNode group, int memberId) {
        ObjectNode recipient = recipient(group, memberId);
        ArrayNode recipients = (ArrayNode) group.get("recipients");
        if (recipient == null) {
            int next = 1;
            for (JsonNode g : data.list(club, "chatGroups")) {
                for (JsonNode r : g.path("recipients")) {
                    next = Math.max(next, r.path("groupRecipientId").asInt() + 1);
                }
            }
            recipient = recipients.addObject();
            recipient.put("groupRecipientId", next);
            recipient.put("recipientId", memberId);
            recipient.put("notify", true);
            recipient.put("lastReadMsgId", 0);
        }
        recipient.put("status", ACTIVE);
        recipient.put("since", System.currentTimeMillis());
    }

    private ObjectNode newGroup(ObjectNode club, int owner, String name, String picture, List<Integer> memberIds, boolean byInvitation) {
        ArrayNode groups = data.list(club, "chatGroups");
        ObjectNode group = groups.addObject();
        group.put("groupId", data.nextId(groups, "groupId"));
        group.put("groupName", name);
        group.put("groupPicture", picture == null ? "" : picture);
        group.put("createdBy", owner);
        group.put("createdDate", System.currentTimeMillis());
        group.put("status", ACTIVE);
        group.putArray("recipients");
        addRecipient(club, group, owner);
        for (int id : memberIds) {
            if (id != owner && member(club, id) != null) {
                if (byInvitation) {
                    invite(club, owner, id, group.path("groupId").asInt(), null);
                } else {
                    addRecipient(club, group, id);
                }
            }
        }
        return group;
    }

    private ObjectNode groupJson(ObjectNode club, ObjectNode group, int me) {
        ObjectNode json = mapper().createObjectNode();
        json.put("groupId", group.path("groupId").asInt());
        json.put("groupName", group.path("groupName").asText());
        json.put("groupPicture", group.path("groupPicture").asText(""));
        json.put("createdBy", group.path("createdBy").asInt());
        json.put("createdDate", group.path("createdDate").asLong());
        ObjectNode recipient = recipient(group, me);
        json.put("recipientStatus", recipient == null ? 0 : recipient.path("status").asInt());
        json.put("status", group.path("status").asInt(ACTIVE));
        json.put("isNotify", recipient == null || recipient.path("notify").asBoolean(true));
        return json;
    }

    private List<Integer> activeMembers(JsonNode group) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode recipient : group.path("recipients")) {
            if (recipient.path("status").asInt() == ACTIVE) {
                ids.add(recipient.path("recipientId").asInt());
            }
        }
        return ids;
    }

    private boolean contains(JsonNode array, int value) {
        for (JsonNode item : array) {
            if (item.asInt() == value) {
                return true;
            }
        }
        return false;
    }

    //endregion

    //region messages

    private boolean inConversation(JsonNode message, int me, int chatId, boolean group) {
        if (message.path("isGroupMsg").asBoolean() != group) {
            return false;
        }
        if (group) {
            return message.path("recipientId").asInt() == chatId;
        }
        int sender = message.path("senderId").asInt(), recipient = message.path("recipientId").asInt();
        return (sender == me && recipient == chatId) || (sender == chatId && recipient == me);
    }

    /** Messages up to this id were deleted from this member's chat with the 3006 action. */
    private int deletedUpTo(ObjectNode club, int me, int chatId, boolean group) {
        int upTo = 0;
        for (JsonNode deleted : data.list(club, "chatDeleted")) {
            if (deleted.path("memberId").asInt() == me && deleted.path("referenceId").asInt() == chatId
                    && deleted.path("referenceType").asInt() == (group ? 8 : 7)) {
                upTo = Math.max(upTo, deleted.path("upToMessageId").asInt());
            }
        }
        return upTo;
    }

    private List<JsonNode> conversation(ObjectNode club, int me, int chatId, boolean group) {
        int upTo = deletedUpTo(club, me, chatId, group);
        List<JsonNode> messages = new ArrayList<>();
        for (JsonNode message : data.list(club, "chatMessages")) {
            if (inConversation(message, me, chatId, group) && message.path("messageId").asInt() > upTo) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparingInt(m -> m.path("messageId").asInt()));
        return messages;
    }

    private ObjectNode messageJson(ObjectNode club, JsonNode message, int me) {
        ObjectNode json = ((ObjectNode) message).deepCopy();
        // nobody is typing in it (the app shows a typing text in place of the message)
        json.put("typing", "");
        if (message.path("isGroupMsg").asBoolean()) {
            json.put("groupMsgSenderName", name(club, message.path("senderId").asInt()));
            ObjectNode recipient = recipient(group(club, message.path("recipientId").asInt()), me);
            if (message.path("senderId").asInt() != me && recipient != null) {
                json.put("status", message.path("messageId").asInt() <= recipient.path("lastReadMsgId").asInt() ? READ
                        : message.path("status").asInt() >= DELETED_FOR_EVERYONE ? message.path("status").asInt() : UNREAD);
            }
        }
        return json;
    }

    private boolean unreadBy(ObjectNode club, JsonNode message, int me) {
        if (message.path("senderId").asInt() == me || message.path("status").asInt() >= DELETED_FOR_EVERYONE) {
            return false;
        }
        if (message.path("isGroupMsg").asBoolean()) {
            ObjectNode recipient = recipient(group(club, message.path("recipientId").asInt()), me);
            return recipient != null && message.path("messageId").asInt() > recipient.path("lastReadMsgId").asInt();
        }
        return message.path("status").asInt() == UNREAD;
    }

    private ArrayNode recentChats(ObjectNode club, int me, Collection<Integer> online) {
        List<ObjectNode> recent = new ArrayList<>();
        for (JsonNode row : data.list(club, "buddies")) {
            if (row.path("memberId").asInt() == me) {
                addRecent(club, me, row.path("friendId").asInt(), false, buddyJson(club, (ObjectNode) row, online), recent);
            }
        }
        for (JsonNode group : data.list(club, "chatGroups")) {
            ObjectNode recipient = recipient(group, me);
            if (recipient != null && recipient.path("status").asInt() == ACTIVE && group.path("status").asInt(ACTIVE) == ACTIVE) {
                addRecent(club, me, group.path("groupId").asInt(), true, groupJson(club, (ObjectNode) group, me), recent);
            }
        }
        recent.sort(Comparator.comparingInt((ObjectNode r) -> r.path("message").path("messageId").asInt()).reversed());
        ArrayNode list = mapper().createArrayNode();
        list.addAll(recent);
        return list;
    }

    private void addRecent(ObjectNode club, int me, int chatId, boolean group, ObjectNode party, List<ObjectNode> recent) {
        List<JsonNode> messages = conversation(club, me, chatId, group);
        if (messages.isEmpty()) {
            return;
        }
        int unread = 0;
        for (JsonNode message : messages) {
            if (unreadBy(club, message, me)) {
                unread++;
            }
        }
        ObjectNode item = mapper().createObjectNode();
        item.set("message", messageJson(club, messages.get(messages.size() - 1), me));
        item.set(group ? "group" : "buddy", party);
        item.put("unreadMsgCount", unread);
        recent.add(item);
    }

    //endregion

    //region socket actions

    Outcome socketAction(ObjectNode club, int me, int action, JsonNode event, Set<Integer> online) {
        switch (action) {
            case 1005: {
                ArrayNode list = mapper().createArrayNode();
                for (JsonNode invitation : data.list(club, "chatInvitations")) {
                    if (invitation.path("recipientId").asInt() == me && invitation.path("status").asInt() == PENDING) {
                        list.add(invitationJson(club, invitation));
                    }
                }
                return new Outcome(list, null);
            }
            case 1001:
            case 2006:
                return inviteBuddy(club, me, event, online);
            case 1002:
            case 1003:
            case 1004:
                return answerInvitation(club, me, action, event.path("invitationId").asInt(), online);
            case 2001: {
                ArrayNode list = mapper().createArrayNode();
                for (JsonNode row : data.list(club, "buddies")) {
                    if (row.path("memberId").asInt() == me) {
                        list.add(buddyJson(club, (ObjectNode) row, online));
                    }
                }
                return new Outcome(list, null);
            }
            case 2002: {
                ObjectNode row = rowByBuddyId(club, me, event.path("buddyId").asInt());
                int friendId = row.path("friendId").asInt();
                data.list(club, "buddies").remove(indexOf(data.list(club, "buddies"), row));
                ObjectNode reverse = row(club, friendId, me);
                if (reverse != null) {
                    data.list(club, "buddies").remove(indexOf(data.list(club, "buddies"), reverse));
                }
                ObjectNode gone = mapper().createObjectNode().put("memberId", friendId);
                return new Outcome(gone, name(club, friendId) + " is no longer your buddy.")
                        .tell(friendId, 2002, mapper().createObjectNode().put("memberId", me), null);
            }
            case 2003:
            case 2004: {
                ObjectNode row = rowByBuddyId(club, me, event.path("buddyId").asInt());
                row.put("blocked", action == 2003);
                int friendId = row.path("friendId").asInt();
                ObjectNode reverse = row(club, friendId, me);
                Outcome outcome = new Outcome(buddyJson(club, row, online), null);
                if (reverse != null) {
                    outcome.tell(friendId, action, buddyJson(club, reverse, online), null);
                }
                return outcome;
            }
            case 2007: {
                ObjectNode row = rowByBuddyId(club, me, event.path("buddyId").asInt());
                int tagId = event.path("tagId").asInt();
                ArrayNode tags = row.has("tagIds") ? (ArrayNode) row.get("tagIds") : row.putArray("tagIds");
                int index = -1;
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).asInt() == tagId) {
                        index = i;
                    }
                }
                if (event.path("addTag").asBoolean() && index < 0) {
                    tags.add(tagId);
                } else if (!event.path("addTag").asBoolean() && index >= 0) {
                    tags.remove(index);
                }
                return new Outcome(buddyJson(club, row, online), null);
            }
            case 3001:
                return sendMessage(club, me, event);
            case 3002: {
                boolean group = event.path("isGroupMsg").asBoolean();
                int chatId = event.path("recipientId").asInt();
                List<JsonNode> messages = conversation(club, me, chatId, group);
                int start = Math.max(0, event.path("startCount").asInt()), end = Math.max(start, event.path("endCount").asInt());
                int to = Math.max(0, messages.size() - start), from = Math.max(0, messages.size() - end);
                ArrayNode page = mapper().createArrayNode();
                for (JsonNode message : messages.subList(from, to)) {
                    page.add(messageJson(club, message, me));
                }
                return new Outcome(page, null);
            }
            case 3004:
                return new Outcome(recentChats(club, me, online), null);
            case 3005:
                return updateStatus(club, me, event);
            case 3006: {
                boolean group = event.path("referenceType").asInt() == 8;
                int chatId = event.path("referenceId").asInt();
                int last = 0;
                for (JsonNode message : data.list(club, "chatMessages")) {
                    if (inConversation(message, me, chatId, group)) {
                        last = Math.max(last, message.path("messageId").asInt());
                    }
                }
                ObjectNode deleted = data.list(club, "chatDeleted").addObject();
                deleted.put("memberId", me);
                deleted.put("referenceId", chatId);
                deleted.put("referenceType", group ? 8 : 7);
                deleted.put("upToMessageId", last);
                return new Outcome(deleted, "Chat deleted");
            }
            case 4001: {
                List<Integer> ids = new ArrayList<>();
                for (JsonNode id : event.path("memberIds")) {
                    ids.add(id.asInt());
                }
                String name = event.path("groupName").asText("").trim();
                if (name.isEmpty()) {
                    throw new Reply.Failure("Please enter a group name.");
                }
                boolean byInvitation = properties(club).path("invitationsEnabled").asBoolean(true);
                ObjectNode group = newGroup(club, me, name, event.path("groupPicture").asText(""), ids, byInvitation);
                Outcome outcome = new Outcome(groupJson(club, group, me), "Group " + name + " created.");
                tellGroupInvitations(club, group, outcome);
                return outcome;
            }
            case 4002: {
                ObjectNode group = activeGroup(club, me, event.path("groupId").asInt());
                if (!event.path("groupName").asText("").trim().isEmpty()) {
                    group.put("groupName", event.path("groupName").asText().trim());
                }
                if (event.hasNonNull("groupPicture")) {
                    group.put("groupPicture", event.path("groupPicture").asText());
                }
                return tellMembers(club, group, me, 4002, new Outcome(groupJson(club, group, me), null));
            }
            case 4003: {
                ObjectNode group = ownGroup(club, me, event.path("groupId").asInt());
                group.put("status", GROUP_DELETED);
                return tellMembers(club, group, me, 4003, new Outcome(groupJson(club, group, me), "Group deleted"));
            }
            case 4004: {
                ObjectNode group = group(club, event.path("groupId").asInt());
                if (group == null || recipient(group, me) == null) {
                    throw new Reply.Failure("You are not in this group.");
                }
                ArrayNode list = mapper().createArrayNode();
                for (JsonNode recipient : group.path("recipients")) {
                    if (recipient.path("status").asInt() == ACTIVE) {
                        ObjectNode json = mapper().createObjectNode();
                        json.put("groupRecipientId", recipient.path("groupRecipientId").asInt());
                        json.put("recipientId", recipient.path("recipientId").asInt());
                        json.put("recipientName", name(club, recipient.path("recipientId").asInt()));
                        json.putObject("recipientPicture").put("referenceId", recipient.path("recipientId").asInt());
                        json.put("since", recipient.path("since").asLong());
                        json.put("status", ACTIVE);
                        json.put("lastReadMsgId", recipient.path("lastReadMsgId").asInt());
                        list.add(json);
                    }
                }
                return new Outcome(list, null);
            }
            case 4005: {
                ObjectNode group = ownGroup(club, me, event.path("groupId").asInt());
                int groupRecipientId = event.path("groupRecipientId").asInt();
                for (JsonNode recipient : group.path("recipients")) {
                    if (recipient.path("groupRecipientId").asInt() == groupRecipientId) {
                        if (recipient.path("recipientId").asInt() == me) {
                            throw new Reply.Failure("You cannot remove yourself; leave the group instead.");
                        }
                        ((ObjectNode) recipient).put("status", REMOVED);
                        int removed = recipient.path("recipientId").asInt();
                        return tellMembers(club, group, me, 4005, new Outcome(groupJson(club, group, me), null))
                                .tell(removed, 4005, groupJson(club, group, removed), null);
                    }
                }
                throw new Reply.Failure("This member is not in the group.");
            }
            case 4006: {
                ObjectNode group = activeGroup(club, me, event.path("groupId").asInt());
                recipient(group, me).put("status", LEFT);
                return tellMembers(club, group, me, 4006, new Outcome(groupJson(club, group, me), "You left " + group.path("groupName").asText() + "."));
            }
            case 4007: {
                ArrayNode list = mapper().createArrayNode();
                for (JsonNode group : data.list(club, "chatGroups")) {
                    if (isActiveMember(group, me) && group.path("status").asInt(ACTIVE) == ACTIVE) {
                        list.add(groupJson(club, (ObjectNode) group, me));
                    }
                }
                return new Outcome(list, null);
            }
            case 4008: {
                ObjectNode group = activeGroup(club, me, event.path("groupId").asInt());
                boolean byInvitation = properties(club).path("invitationsEnabled").asBoolean(true);
                Outcome outcome = new Outcome(groupJson(club, group, me), "Participants added");
                for (JsonNode id : event.path("recipientIds")) {
                    if (member(club, id.asInt()) == null || isActiveMember(group, id.asInt())) {
                        continue;
                    }
                    if (byInvitation) {
                        ObjectNode invitation = invite(club, me, id.asInt(), group.path("groupId").asInt(), null);
                        outcome.tell(id.asInt(), 1006, invitationJson(club, invitation), null);
                    } else {
                        addRecipient(club, group, id.asInt());
                    }
                }
                return outcome;
            }
            case 5001: {
                boolean notify = event.path("notify").asBoolean(event.path("isNotify").asBoolean());
                if (event.path("referenceType").asInt() == 8) {
                    ObjectNode group = activeGroup(club, me, event.path("referenceId").asInt());
                    recipient(group, me).put("notify", notify);
                } else {
                    rowByBuddyId(club, me, event.path("referenceId").asInt()).put("notify", notify);
                }
                return new Outcome(mapper().createObjectNode().put("referenceId", event.path("referenceId").asInt()).put("isNotify", notify), null);
            }
            case 5002: {
                int memberId = event.path("buddyId").asInt();
                ObjectNode status = mapper().createObjectNode();
                status.put("memberId", memberId);
                status.put("isOnline", online.contains(memberId) && settings(club, memberId).path("showOnlineStatus").asBoolean(true));
                return new Outcome(status, null);
            }
            case 5004: {
                boolean group = event.path("referenceType").asInt() == 8;
                boolean typing = event.path("typing").asBoolean(event.path("isTyping").asBoolean());
                String text = typing ? name(club, me).split(" ")[0] + " is typing..." : null;
                Outcome outcome = new Outcome(null, null);
                List<Integer> to = new ArrayList<>();
                if (group) {
                    to.addAll(activeMembers(activeGroup(club, me, event.path("referenceId").asInt())));
                } else if (row(club, event.path("referenceId").asInt(), me) != null) {
                    to.add(event.path("referenceId").asInt());
                }
                for (int id : to) {
                    if (id != me) {
                        ObjectNode json = mapper().createObjectNode();
                        json.put("referenceId", group ? event.path("referenceId").asInt() : me);
                        json.put("referenceType", group ? 8 : 7);
                        json.put("senderId", me);
                        json.put("typing", typing);
                        outcome.tell(id, 5004, json, text);
                    }
                }
                return outcome;
            }
            case 5006: {
                boolean show = event.path("showOnlineStatus").asBoolean();
                settings(club, me).put("showOnlineStatus", show);
                return new Outcome(settings(club, me), null);
            }
            case 5008: {
                settings(club, me).put("notificationsAllowed", event.path("notificationsAllowed").asBoolean());
                return new Outcome(settings(club, me), null);
            }
            default:
                throw new Reply.Failure("The chat server has no action " + action + ".");
        }
    }

    private int indexOf(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private ObjectNode activeGroup(ObjectNode club, int me, int groupId) {
        ObjectNode group = group(club, groupId);
        if (group == null || group.path("status").asInt(ACTIVE) != ACTIVE) {
            throw new Reply.Failure("This group no longer exists.");
        }
        if (!isActiveMember(group, me)) {
            throw new Reply.Failure("You are no longer a participant of " + group.path("groupName").asText() + ".");
        }
        return group;
    }

    private ObjectNode ownGroup(ObjectNode club, int me, int groupId) {
        ObjectNode group = activeGroup(club, me, groupId);
        if (group.path("createdBy").asInt() != me) {
            throw new Reply.Failure("Only the group's creator can do this.");
        }
        return group;
    }

    private Outcome tellMembers(ObjectNode club, ObjectNode group, int me, int action, Outcome outcome) {
        for (JsonNode recipient : group.path("recipients")) {
            int id = recipient.path("recipientId").asInt();
            if (id != me && recipient.path("status").asInt() == ACTIVE) {
                outcome.tell(id, action, groupJson(club, group, id), null);
            }
        }
        return outcome;
    }

    private void tellGroupInvitations(ObjectNode club, ObjectNode group, Outcome outcome) {
        for (JsonNode invitation : data.list(club, "chatInvitations")) {
            if (invitation.path("groupId").asInt() == group.path("groupId").asInt() && invitation.path("status").asInt() == PENDING) {
                outcome.tell(invitation.path("recipientId").asInt(), 1006, invitationJson(club, invitation), null);
            }
        }
    }

    /**
     * A buddy invitation (2006 from the roster, 1001). Buddies already: refused. An invitation
     * the other member sent already: both become buddies. Invitations off at the club: buddies
     * at once (2006 with the buddy). Otherwise a pending invitation (1001 with it) that the other
     * member gets as 1006.
     */
    private Outcome inviteBuddy(ObjectNode club, int me, JsonNode event, Set<Integer> online) {
        int recipientId = event.path("recipientId").asInt();
        if (recipientId == me || member(club, recipientId) == null) {
            throw new Reply.Failure("No such member.");
        }
        if (row(club, me, recipientId) != null) {
            throw new Reply.Failure(name(club, recipientId) + " is already your buddy.");
        }
        if (pendingInvitation(club, me, recipientId) != null) {
            throw new Reply.Failure("You have already invited " + name(club, recipientId) + ".");
        }
        ObjectNode theirs = pendingInvitation(club, recipientId, me);
        if (theirs != null) {
            theirs.put("status", APPROVED);
            befriend(club, me, recipientId, event.path("tagIds"));
            return new Outcome(2006, buddyJson(club, row(club, me, recipientId), online), null)
                    .tell(recipientId, 1007, buddyJson(club, row(club, recipientId, me), online), null);
        }
        if (!properties(club).path("invitationsEnabled").asBoolean(true)) {
            befriend(club, me, recipientId, event.path("tagIds"));
            return new Outcome(2006, buddyJson(club, row(club, me, recipientId), online), null)
                    .tell(recipientId, 2006, buddyJson(club, row(club, recipientId, me), online), null);
        }
        ObjectNode invitation = invite(club, me, recipientId, 0, event.path("tagIds"));
        ArrayNode list = mapper().createArrayNode();
        list.add(invitationJson(club, invitation));
        Outcome outcome = new Outcome(list, "Invitation sent to " + name(club, recipientId) + ".");
        outcome.replyAction = 1001;
        return outcome.tell(recipientId, 1006, invitationJson(club, invitation), null);
    }

    private Outcome answerInvitation(ObjectNode club, int me, int action, int invitationId, Set<Integer> online) {
        ObjectNode invitation = data.findById(data.list(club, "chatInvitations"), "invitationId", invitationId);
        if (invitation == null || invitation.path("status").asInt() != PENDING) {
            throw new Reply.Failure("This invitation is no longer open.");
        }
        int sender = invitation.path("senderId").asInt(), recipient = invitation.path("recipientId").asInt();
        if (action == 1004 ? sender != me : recipient != me) {
            throw new Reply.Failure("This invitation is not yours to answer.");
        }
        int groupId = invitation.path("groupId").asInt();
        if (action == 1004) {
            invitation.put("status", CANCELLED);
            return new Outcome(invitationJson(club, invitation), null).tell(recipient, 1004, invitationJson(club, invitation), null);
        }
        if (action == 1003) {
            invitation.put("status", REJECTED);
            return new Outcome(invitationJson(club, invitation), null).tell(sender, 1003, invitationJson(club, invitation), null);
        }
        invitation.put("status", APPROVED);
        if (groupId > 0) {
            ObjectNode group = group(club, groupId);
            if (group == null || group.path("status").asInt(ACTIVE) != ACTIVE) {
                throw new Reply.Failure("This group no longer exists.");
            }
            addRecipient(club, group, me);
            return tellMembers(club, group, me, 4008, new Outcome(groupJson(club, group, me), "You joined " + group.path("groupName").asText() + "."));
        }
        befriend(club, sender, recipient, invitation.path("tagIds"));
        return new Outcome(buddyJson(club, row(club, me, sender), online), null)
                .tell(sender, 1007, buddyJson(club, row(club, sender, me), online), null);
    }

    /**
     * A message to a buddy (not blocked either way) or to a group this member is in; it comes back
     * as 3001 with its id and goes to the others as 3003.
     */
    private Outcome sendMessage(ObjectNode club, int me, JsonNode event) {
        boolean group = event.path("isGroupMsg").asBoolean(event.path("groupMsg").asBoolean());
        int recipientId = event.path("recipientId").asInt();
        String text = event.path("message").asText("");
        if (text.isEmpty()) {
            throw new Reply.Failure("The message is empty.");
        }
        int length = properties(club).path("messageLength").asInt(0);
        int type = event.path("messageType").asInt(1);
        if (type == 1 && length > 0 && text.length() > length * 4) {
            throw new Reply.Failure("The message is too long.");
        }
        if (type == CalendarHandler.TEE_TIMES || type == CalendarHandler.EVENTS || type == CalendarHandler.DINING || type == CalendarHandler.ACTIVITIES) {
            text = shared(club, me, type, text);
        }
        List<Integer> to = new ArrayList<>();
        if (group) {
            for (int id : activeMembers(activeGroup(club, me, recipientId))) {
                if (id != me) {
                    to.add(id);
                }
            }
        } else {
            ObjectNode row = row(club, me, recipientId);
            if (row == null) {
                throw new Reply.Failure(name(club, recipientId) + " is not your buddy.");
            }
            if (row.path("blocked").asBoolean()) {
                throw new Reply.Failure("You have blocked " + name(club, recipientId) + ". Unblock to send a message.");
            }
            ObjectNode reverse = row(club, recipientId, me);
            if (reverse != null && reverse.path("blocked").asBoolean()) {
                throw new Reply.Failure("You can't send messages to " + name(club, recipientId) + ".");
            }
            to.add(recipientId);
        }
        ArrayNode messages = data.list(club, "chatMessages");
        ObjectNode message = messages.addObject();
        message.put("messageId", data.nextId(messages, "messageId"));
        message.put("senderId", me);
        message.put("recipientId", recipientId);
        message.put("isGroupMsg", group);
        message.put("message", text);
        message.put("messageType", type);
        message.put("status", UNREAD);
        message.put("sentDate", System.currentTimeMillis());
        Outcome outcome = new Outcome(messageJson(club, message, me), null);
        for (int id : to) {
            outcome.tell(id, 3003, messageJson(club, message, id), null);
        }
        return outcome;
    }

    /**
     * A shared reservation (the app sends its ids) with the name and description the receivers
     * show, from the sender's reservations of that module.
     */
    private String shared(ObjectNode club, int me, int type, String text) {
        ObjectNode chat;
        try {
            chat = (ObjectNode) mapper().readTree(text);
        } catch (java.io.IOException e) {
            throw new Reply.Failure("The shared reservation is unreadable.");
        }
        for (ObjectNode item : new CalendarHandler(data).reservationsOf(club, me, false)) {
            if (item.path("activityType").asInt() == type && item.path("reservationId").asInt() == chat.path("reservationId").asInt()) {
                chat.put("name", item.path("activityName").asText());
                chat.put("description", item.path("date").asText() + " " + item.path("time").asText() + ", " + item.path("displayMessage").asText());
            }
        }
        return chat.toString();
    }

    /**
     * Status 2: the given messages to this member are read (the senders are told). Status 7: this
     * member's own messages are deleted for everyone (the others are told).
     */
    private Outcome updateStatus(ObjectNode club, int me, JsonNode event) {
        int status = event.path("status").asInt();
        ArrayNode changedForMe = mapper().createArrayNode();
        Outcome outcome = new Outcome(changedForMe, null);
        for (JsonNode id : event.path("messageIds")) {
            ObjectNode message = data.findById(data.list(club, "chatMessages"), "messageId", id.asInt());
            if (message == null) {
                continue;
            }
            boolean group = message.path("isGroupMsg").asBoolean();
            if (status == READ && message.path("senderId").asInt() != me) {
                if (group) {
                    ObjectNode recipient = recipient(group(club, message.path("recipientId").asInt()), me);
                    if (recipient != null) {
                        recipient.put("lastReadMsgId", Math.max(recipient.path("lastReadMsgId").asInt(), message.path("messageId").asInt()));
                    }
                } else if (message.path("recipientId").asInt() == me && message.path("status").asInt() == UNREAD) {
                    message.put("status", READ);
                    message.put("readDate", System.currentTimeMillis());
                    ArrayNode read = mapper().createArrayNode();
                    read.add(message.deepCopy());
                    outcome.tell(message.path("senderId").asInt(), 3005, read, null);
                }
                changedForMe.add(messageJson(club, message, me));
            } else if (status >= DELETED_FOR_EVERYONE && message.path("senderId").asInt() == me) {
                message.put("status", DELETED_FOR_EVERYONE);
                changedForMe.add(messageJson(club, message, me));
                List<Integer> others = new ArrayList<>();
                if (group) {
                    ObjectNode g = group(club, message.path("recipientId").asInt());
                    if (g != null) {
                        others.addAll(activeMembers(g));
                    }
                } else {
                    others.add(message.path("recipientId").asInt());
                }
                for (int other : others) {
                    if (other != me) {
                        ArrayNode deleted = mapper().createArrayNode();
                        deleted.add(messageJson(club, message, other));
                        outcome.tell(other, 3005, deleted, null);
                    }
                }
            }
        }
        return outcome;
    }

    //endregion
}
