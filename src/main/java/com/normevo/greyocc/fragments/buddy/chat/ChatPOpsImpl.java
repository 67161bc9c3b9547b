/*
 * Holds the state of one open chat and links the view, the socket and the local database. The chat
 * field, set by getMessages or manageBuddyStatus, decides through isGroup and getChatId which
 * socket answers belong here; before it is set, getChatId gives 0. History is paged from the
 * server with loadedCount as the offset, while loading blocks overlapping requests and allLoaded
 * ends them. Database work runs in submission order on one background thread, and anything read
 * there is posted to the main thread before it reaches the view. Ids loaded by getDeletedMessages
 * mark only the pages that arrive after that load ends.
 */
package com.normevo.greyocc.fragments.buddy.chat;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.kbeanie.imagechooser.api.ChosenFile;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.chat.MessagesDao;
import com.normevo.greyocc.dao.sqlitedb.MessageDatabase;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.Constants;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.SocketActions;
import com.normevo.greyocc.model.chat.SocketEvents;
import com.normevo.greyocc.model.chat.SocketResponse;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventChat;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Presenter of one chat (a buddy or a group). Requests go out as socket events on the EventBus;
 * the server's answers come back as RECEIVED events: a page of history (3002), the echo of a sent
 * message with its id (3001), a new message (3003), status changes (3005: read or deleted for
 * everyone), typing (5004), online state (5002/5003), block and unblock (2003/2004), group
 * changes (4002/4005/4006/4003). Messages are kept in the local database (MessageDatabase); the
 * ones deleted for me stay deleted there. An answer with a message and no response is the
 * server refusing the request (a blocked buddy, a group left) and is shown as it is.
 */
@Instrumented
public class ChatPOpsImpl implements ChatPOps {

    private static final String TAG = ChatPOpsImpl.class.getSimpleName();
    /**
     * A request asks from loadedCount to loadedCount plus this, and a page shorter than this means
     * the start of the history was reached.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Milliseconds without a new holdForTyping call before stopTyping sends typing off.
     */
    private static final long TYPING_HOLD = 3000;

    private final MainActivity context;
    private final ChatFragment vOps;
    /**
     * memberId and clientId are stamped on every message this presenter stores and passed to every
     * database query, so rows are kept per client and member.
     */
    private final int memberId;
    private final int clientId;
    private final String nskey;
    private final ChatConfigurations chatConfigurations;
    private final Gson gson = new Gson();
    private final MessagesDao messagesDao;
    /**
     * One thread runs database tasks in the order they were handed in, so an insert of a message
     * runs before a later delete mark of it.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled on the database thread and read on the main thread, hence every use is inside a
     * synchronized block on the set.
     */
    private final Set<Integer> deletedForMe = new HashSet<>();
    /** List positions of the file messages shown before their upload ended, oldest first. */
    private final LinkedList<Integer> tempIndexes = new LinkedList<>();

    /**
     * A BuddyResponse or a GroupResponse; null until getMessages or manageBuddyStatus sets it.
     */
    private Object chat;
    /**
     * Offset of the next history page; it also grows by one for each message sent or received
     * here, so the next page does not bring that message back.
     */
    private int loadedCount;
    /**
     * loading is true while a page request is out; allLoaded, once set, stops every further page
     * request.
     */
    private boolean loading;
    private boolean allLoaded;
    /**
     * Whether the server was last told this member is typing, so typing on and off are each sent
     * only on a change.
     */
    private boolean typing;
    private boolean pickerShown;
    /**
     * Posted by holdForTyping and removed again by disableTyping; when it runs it sends typing off
     * for the current chat.
     */
    private final Runnable stopTyping = new Runnable() {
        @Override
        public void run() {
            disableTyping(getChatId(), false);
        }
    };

    public ChatPOpsImpl(MainActivity context, ChatFragment vOps, int memberId, int clientId, String nskey, ChatConfigurations chatConfigurations) {
        this.context = context;
        this.vOps = vOps;
        this.memberId = memberId;
        this.clientId = clientId;
        this.nskey = nskey;
        this.chatConfigurations = chatConfigurations;
        this.messagesDao = MessageDatabase.getDatabase(context).messagesDao();
        // The check avoids registering the same object twice, which EventBus refuses with an
        // exception. From here on, socket answers reach onMessageEvent until unRegisterBus runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String authorization() {
        // Read on every request, so a changed validation code is used without rebuilding the
        // presenter.
        return Configuration.getInstance().getClient().getValidationCode();
    }

    private void send(Object event) {
        // Requests are not sent directly: each is turned into JSON by Gson and posted on the bus
        // as a SEND event for the socket code to pick up.
        EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.SEND, gson.toJson(event)));
    }

    private boolean isGroup() {
        return chat instanceof GroupResponse;
    }

    private int getChatId() {
        if (chat instanceof GroupResponse) {
            return ((GroupResponse) chat).getGroupId();
        }
        // 0 when no chat is set, so events are matched against 0 until then.
        return chat instanceof BuddyResponse ? ((BuddyResponse) chat).getMemberId() : 0;
    }

    public void unRegisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also drops a pending stopTyping, so no typing-off request goes out after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    //region history

    @Override
    public void getDeletedMessages() {
        // Runs in the background; a page that arrives before this finishes is shown without its
        // deleted-for-me marks.
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MessageResponse> deleted = messagesDao.getAllDeletedMessagesForMe(clientId, memberId);
                    synchronized (deletedForMe) {
                        for (MessageResponse message : deleted) {
                            deletedForMe.add(message.getMessageId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The next older page of the chat, from the server. */
    @Override
    public void getMessages(Object messages) {
        // Dropped while a page is on its way or after the start was reached; a null argument
        // changes nothing.
        if (messages == null || loading || allLoaded) {
            return;
        }
        // The argument becomes the current chat, so this call decides between buddy and group.
        chat = messages;
        loading = true;
        // The loader shows only for the first page; older pages load without it.
        if (loadedCount == 0) {
            vOps.showLoaders();
        }
        // With 40 messages loaded, the request carries 40 and 60.
        send(new SocketEvents.GetMessages(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Message.get, isGroup(), getChatId(), loadedCount, loadedCount + PAGE_SIZE));
    }

    @Override
    public void loadMore(BuddyResponse buddy) {
        // Same path as getMessages, whose guards drop scroll calls made while a page is still
        // loading.
        getMessages(buddy);
    }

    private void onHistory(SocketResponse socketResponse) {
        // Cleared first, so even an empty answer lets the next request through.
        loading = false;
        // Read before loadedCount grows below, because after that every page would look like a
        // later one.
        boolean firstPage = loadedCount == 0;
        vOps.hideLoaders();
        ArrayList<MessageResponse> page = parseList(socketResponse.getResponse());
        if (page == null || page.isEmpty()) {
            allLoaded = true;
            if (firstPage) {
                // An empty first page still reaches the view, as an empty list.
                vOps.showChat(new ArrayList<MessageResponse>());
            }
            return;
        }
        // A short page is the last: 12 of 20 sets allLoaded, and no further request is sent.
        if (page.size() < PAGE_SIZE) {
            allLoaded = true;
        }
        loadedCount += page.size();
        // Marked before store, so the database copy keeps the deleted-for-me status and not the
        // server's.
        synchronized (deletedForMe) {
            for (MessageResponse message : page) {
                if (deletedForMe.contains(message.getMessageId())) {
                    message.setStatus(Constants.MessageStatus.delete);
                }
            }
        }
        store(page);
        // Date headers are added only after store has copied the page, so they never reach the
        // database.
        applyDateHeaders(page);
        vOps.showChat(page);
        if (firstPage) {
            vOps.scrollTo(vOps.getChats().size() - 1);
            // Only the first page is marked read; older pages loaded by scrolling are not.
            markRead(page);
        }
    }

    @Override
    public void applyDateHeaders(ArrayList<MessageResponse> list) {
        // Locale.US makes the month names English whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        String last = null;
        // Inserts a header before the first message of each new day and skips existing headers and
        // undated messages. The extra i++ steps past the message the insert pushed forward. For
        // example, messages dated A, A, B become header A, m1, m2, header B, m3.
        for (int i = 0; i < list.size(); i++) {
            MessageResponse message = list.get(i);
            if (message.getMessageType() == Constants.MessageType.header || message.getSentDate() == null) {
                continue;
            }
            String day = format.format(message.getSentDate());
            if (!day.equals(last)) {
                MessageResponse header = new MessageResponse(message.isGroupMsg());
                header.setMessageType(Constants.MessageType.header);
                header.setMessage(day);
                header.setSentDate(message.getSentDate());
                list.add(i, header);
                i++;
                last = day;
            }
        }
    }

    @Override
    public void retrieveHistory(final int buddyId, final MessagesDao dao) {
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Read on the database thread, and the result is posted to the main looper because
                // the view may only be changed there.
                final List<MessageResponse> history = dao.getAllMessageHistory(clientId, memberId, isGroup(), buddyId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        vOps.showChat(new ArrayList<>(history));
                    }
                });
            }
        });
    }

    private void store(final List<MessageResponse> messages) {
        // Stamps each message with client, member and chat ids as its database key.
        for (MessageResponse message : messages) {
            message.setClientId(clientId);
            message.setLoginMemberId(memberId);
            message.setFriendId(getChatId());
        }
        // The copy is taken now, so rows that applyDateHeaders adds to the list right after are
        // not inserted.
        final List<MessageResponse> copy = new ArrayList<>(messages);
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    messagesDao.insertAllMessages(copy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void insertSingleMessage(final MessageResponse message, final MessagesDao dao) {
        // Stamped on the calling thread before the insert is queued; a failed insert is only
        // printed.
        message.setClientId(clientId);
        message.setLoginMemberId(memberId);
        message.setFriendId(getChatId());
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.insertMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //endregion

    //region sending

    @Override
    public void sendMessage(MessageResponse messageResponse) {
        // Type 0 counts as text, and only text sends clear the chat box.
        int type = messageResponse.getMessageType() == 0 ? Constants.MessageType.text : messageResponse.getMessageType();
        send(new SocketEvents.SendMessage(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Message.send, messageResponse.getMessage(),
                messageResponse.getRecipientId(), type, messageResponse.isGroupMsg()));
        if (type == Constants.MessageType.text) {
            vOps.clearChatBox();
        }
        // Sending ends typing at once instead of waiting for the timer.
        disableTyping(messageResponse.getRecipientId(), false);
    }

    /** Shows a file message at index while its file uploads; the server's echo replaces it. */
    @Override
    public void sendTempMessage(int index, MessageResponse messageResponse) {
        messageResponse.setSenderId(memberId);
        vOps.showSingleMessage(messageResponse);
        vOps.notifyAtLast();
        // Queued oldest first; onSent gives each non-text echo the oldest queued index.
        tempIndexes.add(index);
    }

    private void onSent(SocketResponse socketResponse) {
        MessageResponse message = parseOne(socketResponse.getResponse());
        if (message == null) {
            // No message in the answer means a refusal, and its text, if any, is shown.
            if (socketResponse.getMessage() != null) {
                vOps.showMessage(socketResponse.getMessage());
            }
            return;
        }
        // Echoes for a chat other than this one are dropped by the id and group check.
        if (message.getRecipientId() != getChatId() || message.isGroupMsg() != isGroup()) {
            return;
        }
        insertSingleMessage(message, messagesDao);
        // Two files shown at positions 30 and 31 queue [30, 31]. The first non-text echo updates
        // 30 and the next updates 31. A text echo, or a non-text one with nothing queued, is added
        // at the end.
        if (message.getMessageType() != Constants.MessageType.text && !tempIndexes.isEmpty()) {
            int index = tempIndexes.removeFirst();
            vOps.updateTempMessage(index, message);
            vOps.notifyChatUpdate(index);
        } else {
            vOps.showSingleMessage(message);
            vOps.notifyAtLast();
        }
        loadedCount++;
    }

    private void onReceived(SocketResponse socketResponse) {
        MessageResponse message = parseOne(socketResponse.getResponse());
        if (message == null) {
            return;
        }
        // Group messages match on recipient, the group id, and buddy messages on sender, the
        // buddy's member id. In a chat with buddy 42, a one-to-one message from 42 counts, but a
        // message from 42 to a group does not.
        boolean ofThisChat = isGroup()
                ? message.isGroupMsg() && message.getRecipientId() == getChatId()
                : !message.isGroupMsg() && message.getSenderId() == getChatId();
        if (!ofThisChat) {
            return;
        }
        insertSingleMessage(message, messagesDao);
        vOps.showSingleMessage(message);
        vOps.notifyAtLast();
        vOps.hideTyping();
        loadedCount++;
        ArrayList<MessageResponse> single = new ArrayList<>();
        single.add(message);
        // The chat is open, so a new message is reported read right away.
        markRead(single);
    }

    private void markRead(List<MessageResponse> messages) {
        ArrayList<MessageResponse> unread = new ArrayList<>();
        for (MessageResponse message : messages) {
            // Skips this member's own messages and those already read; if none remain, nothing is
            // sent.
            if (message.getSenderId() != memberId && message.getStatus() == Constants.MessageStatus.unread) {
                unread.add(message);
            }
        }
        if (!unread.isEmpty()) {
            updateMessageStatus(unread, getChatId());
        }
    }

    @Override
    public void updateMessageStatus(ArrayList<MessageResponse> messages, int receiverId) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MessageResponse message : messages) {
            ids.add(message.getMessageId());
        }
        // One request carries every id, all with the read status.
        send(new SocketEvents.UpdateStatus(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Message.status, Constants.MessageStatus.read, ids));
    }

    //endregion

    //region deleting and selection

    public void clearSelection(ArrayList<MessageResponse> messages) {
        if (messages == null) {
            return;
        }
        // Each selected message is passed with its position; its selected flag is not changed
        // here.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isSelected()) {
                vOps.notifyAdapterChange(messages.get(i), i);
            }
        }
        vOps.dismissPopUp();
    }

    private ArrayList<MessageResponse> selected(ArrayList<MessageResponse> list) {
        ArrayList<MessageResponse> selected = new ArrayList<>();
        // A null list gives an empty selection, so the callers below do nothing but dismiss the
        // popup.
        if (list != null) {
            for (MessageResponse message : list) {
                if (message.isSelected()) {
                    selected.add(message);
                }
            }
        }
        return selected;
    }

    /** Marks the chosen messages deleted here only (status 3), in the list and the database. */
    @Override
    public void deleteForMe(ArrayList<MessageResponse> list, int status) {
        for (MessageResponse message : selected(list)) {
            message.setStatus(status);
            synchronized (deletedForMe) {
                // Added to the set so that a later history page marks this message deleted again.
                deletedForMe.add(message.getMessageId());
            }
            markDeleteInLocalDb(status, message.getMessageId(), messagesDao);
            vOps.notifyAdapterChange(message, list.indexOf(message));
        }
        vOps.dismissPopUp();
    }

    /** Asks the server to delete the chosen messages of this member for everyone (status 7). */
    @Override
    public void deleteMessagesForEveryOne(ArrayList<MessageResponse> list, int status) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MessageResponse message : selected(list)) {
            // Only this member's own messages go; others are skipped. If none are left, no request
            // is sent, but the popup is still dismissed.
            if (message.getSenderId() == memberId) {
                ids.add(message.getMessageId());
                message.setStatus(status);
                markDeleteInLocalDb(status, message.getMessageId(), messagesDao);
                vOps.notifyAdapterChange(message, list.indexOf(message));
            }
        }
        if (!ids.isEmpty()) {
            send(new SocketEvents.UpdateStatus(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Message.status, status, ids));
        }
        vOps.dismissPopUp();
    }

    @Override
    public void markDeleteInLocalDb(final int status, final int messageId, final MessagesDao dao) {
        // Queued on the database thread like every other write; errors are printed and dropped.
        dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dao.markDeleteLocally(status, clientId, memberId, messageId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onStatus(SocketResponse socketResponse) {
        ArrayList<MessageResponse> changed = parseList(socketResponse.getResponse());
        if (changed == null) {
            return;
        }
        for (MessageResponse message : changed) {
            // Any status at or above delete4EveryOne removes the message from the view and marks
            // it in the database. A read status updates it in place, and every other status is
            // ignored.
            if (message.getStatus() >= Constants.MessageStatus.delete4EveryOne) {
                vOps.deleteMessage(message);
                markDeleteInLocalDb(message.getStatus(), message.getMessageId(), messagesDao);
            } else if (message.getStatus() == Constants.MessageStatus.read) {
                vOps.updateStatus(message);
            }
        }
    }

    //endregion

    //region typing, status, group

    @Override
    public void enableTyping(int messageId, boolean adjust) {
        // Sends typing on once per burst, and key presses after that change nothing until typing
        // off is sent. The messageId argument goes out as the reference id, and the callers here
        // pass the chat's id.
        if (!typing) {
            typing = true;
            send(new SocketEvents.UpdateTyping(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Status.typing, messageId, isGroup() ? Constants.BuddyReferenceTypes.groupType : Constants.BuddyReferenceTypes.friendType, true));
        }
    }

    @Override
    public void holdForTyping(int messageId, boolean adjust) {
        // Each call restarts the timer, so typing off goes out 3000 ms after the last call.
        handler.removeCallbacks(stopTyping);
        handler.postDelayed(stopTyping, TYPING_HOLD);
    }

    @Override
    public void disableTyping(int messageId, boolean adjust) {
        // The timer is removed first, so a later stopTyping cannot send typing off a second time.
        handler.removeCallbacks(stopTyping);
        if (typing) {
            typing = false;
            send(new SocketEvents.UpdateTyping(Constants.CHAT_MODULE_ID, authorization(), SocketActions.Status.typing, messageId, isGroup() ? Constants.BuddyReferenceTypes.groupType : Constants.BuddyReferenceTypes.friendType, false));
        }
    }

    private void onTyping(SocketResponse socketResponse) {
        if (socketResponse.getResponse() == null) {
            return;
        }
        try {
            // The answer is turned back into JSON so its fields can be read by name.
            JSONObject typingEvent = new JSONObject(gson.toJson(socketResponse.getResponse()));
            boolean forThisChat = isGroup()
                    ? typingEvent.optInt("referenceType") == Constants.BuddyReferenceTypes.groupType && typingEvent.optInt("referenceId") == getChatId()
                    : typingEvent.optInt("referenceType") == Constants.BuddyReferenceTypes.friendType && typingEvent.optInt("senderId") == getChatId();
            // This member's own typing echoes are ignored.
            if (forThisChat && typingEvent.optInt("senderId") != memberId) {
                // The typing text comes from the answer's message, and without one the indicator
                // is hidden.
                if (typingEvent.optBoolean("typing") && socketResponse.getMessage() != null) {
                    vOps.showTyping(socketResponse.getMessage());
                } else {
                    vOps.hideTyping();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks whether the buddy is online; a group shows no online state. */
    @Override
    public void manageBuddyStatus() {
        if (chat == null) {
            // Falls back to the view's buddy, then its group, so the check works before
            // getMessages has set the chat.
            chat = vOps.getBuddyResponse() != null ? vOps.getBuddyResponse() : vOps.getGroupResponse();
        }
        if (chat instanceof BuddyResponse) {
            send(new SocketEvents.BuddyActions(Constants.CHAT_MODULE_ID, authorization(), getChatId(), SocketActions.Status.online));
        }
    }

    private void onOnline(SocketResponse socketResponse, boolean online) {
        try {
            JSONObject status = new JSONObject(gson.toJson(socketResponse.getResponse()));
            if (!isGroup() && status.optInt("memberId") == getChatId()) {
                // optBoolean defaults to true, so an online answer without isOnline shows online,
                // and every offline answer shows offline.
                if (online && status.optBoolean("isOnline", true)) {
                    vOps.showOnline();
                } else {
                    vOps.showOffline();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBlock(SocketResponse socketResponse, boolean blocked) {
        try {
            JSONObject block = new JSONObject(gson.toJson(socketResponse.getResponse()));
            // Either field equal to the chat's id counts as this buddy.
            if (!isGroup() && (block.optInt("buddyId") == getChatId() || block.optInt("memberId") == getChatId())) {
                if (blocked) {
                    vOps.disableSendMessage();
                } else {
                    vOps.enableSendMessageButton();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A group that this member left or was removed from, or that was deleted, takes no more messages. */
    @Override
    public void handleGroupUpdate(GroupResponse groupResponse) {
        if (groupResponse == null || !isGroup() || groupResponse.getGroupId() != getChatId()) {
            return;
        }
        // The latest copy replaces the chat, so configureChat later sees its current state.
        chat = groupResponse;
        // Deleted, or a recipient status other than active or unknown, disables sending. Nothing
        // here turns sending back on.
        if (groupResponse.getStatus() == Constants.GroupStatus.deleted
                || (groupResponse.getRecipientStatus() != Constants.GroupRecipientStatus.active && groupResponse.getRecipientStatus() != Constants.GroupRecipientStatus.unknown)) {
            vOps.disableSendMessage();
        }
    }

    @Override
    public void configureChat() {
        // Uses the chat as last set; before it is set, neither branch runs.
        if (chat instanceof BuddyResponse) {
            BuddyResponse buddy = (BuddyResponse) chat;
            if (buddy.isYouBlockedBuddy() || buddy.isBuddyBlockedYou()) {
                vOps.disableSendMessage();
            }
        } else if (chat instanceof GroupResponse) {
            handleGroupUpdate((GroupResponse) chat);
        }
    }

    @Override
    public void manageChatHeader(MessageResponse message) {
        vOps.showHeader(message);
    }

    //endregion

    //region files and previews

    @Override
    public void managePicker() {
        // Toggles the picker, and each pick below closes it and resets the flag.
        pickerShown = !pickerShown;
        if (pickerShown) {
            vOps.showPicker();
        } else {
            vOps.hidePicker();
        }
    }

    @Override
    public void pickImageFromCamera() {
        pickerShown = false;
        vOps.hidePicker();
        vOps.showCameraDialog();
    }

    @Override
    public void pickImageFromGallery() {
        pickerShown = false;
        vOps.hidePicker();
        vOps.showGallery();
    }

    @Override
    public void pickVideoFromCamera() {
        pickerShown = false;
        vOps.hidePicker();
        vOps.showVideoFromCamera();
    }

    @Override
    public void pickVideoFromGallery() {
        pickerShown = false;
        vOps.hidePicker();
        vOps.showVideoGallery();
    }

    @Override
    public void pickFromDocument() {
        pickerShown = false;
        vOps.hidePicker();
        vOps.showDocumentPicker();
    }

    /** The picked file, copied into the chat's data folder under a name of its own. */
    @Override
    public File getFile(Object object) {
        String path = null;
        if (object instanceof ChosenImage) {
            path = ((ChosenImage) object).getFilePathOriginal();
        } else if (object instanceof ChosenFile) {
            path = ((ChosenFile) object).getFilePath();
        } else if (object instanceof String) {
            path = (String) object;
        }
        // Types not listed above give no path, and so no file.
        if (path == null) {
            return null;
        }
        File source = new File(path);
        // The name is the member id, the time in ms and the original name with every character
        // outside letters, digits, dot, underscore and hyphen turned into an underscore. For
        // member 42, "my photo.jpg" becomes 42_<ms>_my_photo.jpg.
        String name = memberId + "_" + System.currentTimeMillis() + "_" + source.getName().replaceAll("[^A-Za-z0-9._-]", "_");
        File file = chatFile(name);
        try {
            file.getParentFile().mkdirs();
            java.nio.file.Files.copy(source.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy fails, the picked file itself is returned, so the caller still gets a
            // file, but outside the chat folder.
            return source;
        }
    }

    @Override
    public void getVideoPath(Object video) {
        String path = null;
        ChosenVideo chosenVideo = null;
        // Videos from the multipicker library go to onVideoCompressed with their ChosenVideo;
        // those from imagechooser go straight to the caption dialog.
        if (video instanceof ChosenVideo) {
            chosenVideo = (ChosenVideo) video;
            path = chosenVideo.getOriginalPath();
        } else if (video instanceof com.kbeanie.imagechooser.api.ChosenVideo) {
            path = ((com.kbeanie.imagechooser.api.ChosenVideo) video).getVideoFilePath();
        }
        File file = getFile(path);
        if (file != null) {
            if (chosenVideo != null) {
                vOps.onVideoCompressed(file, chosenVideo);
            } else {
                vOps.showCaptionDialog(file, Constants.MessageType.video, file.getAbsolutePath());
            }
        }
    }

    private static File chatFile(String fileName) {
        // All chat files share one folder under external storage; handlePreview looks them up
        // there by the filename in the message JSON.
        return new File(Environment.getExternalStorageDirectory(), Constants.CHAT_FILE_ROOT_PATH + Constants.CHAT_FILE_ROOT_DATA + fileName);
    }

    /** Opens a message: a picture, a video, a document, or the reservation shared in it. */
    @Override
    public void handlePreview(MessageResponse messageResponse) {
        try {
            switch (messageResponse.getMessageType()) {
                case Constants.MessageType.image: {
                    File file = chatFile(new JSONObject(messageResponse.getMessage()).getString("filename"));
                    // Only a file already in the chat folder opens; a missing one opens nothing.
                    if (file.exists()) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setImageUrl(file.getAbsolutePath());
                        vOps.showPicture(imageInfo);
                    }
                    break;
                }
                case Constants.MessageType.video: {
                    File file = chatFile(new JSONObject(messageResponse.getMessage()).getString("filename"));
                    if (file.exists()) {
                        vOps.playVideo(file.getAbsolutePath());
                    }
                    break;
                }
                case Constants.MessageType.pdf: {
                    File file = chatFile(new JSONObject(messageResponse.getMessage()).getString("filename"));
                    if (file.exists()) {
                        vOps.showDocument(file.getAbsolutePath());
                    }
                    break;
                }
                case Constants.MessageType.teetime:
                    // Reservation messages build a ConciergeReservation from the message JSON
                    // instead of reading a file.
                    vOps.navigateToTeeTimeDetails(reservationOf(messageResponse));
                    break;
                case Constants.MessageType.event:
                    vOps.navigateToEventDetails(reservationOf(messageResponse));
                    break;
                case Constants.MessageType.dining:
                    vOps.navigateToDiningDetails(reservationOf(messageResponse));
                    break;
                case Constants.MessageType.activities:
                    vOps.navigateToActivitiesDetails(reservationOf(messageResponse));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Bad message JSON is printed and nothing opens.
            e.printStackTrace();
        }
    }

    private ConciergeReservation reservationOf(MessageResponse messageResponse) {
        // The message text is read as EventChat JSON, and the message type becomes the activity
        // type.
        EventChat eventChat = gson.fromJson(messageResponse.getMessage(), EventChat.class);
        ConciergeReservation reservation = new ConciergeReservation();
        reservation.setReservationId(eventChat.getReservationId());
        reservation.setActivityType(messageResponse.getMessageType());
        reservation.setActivityName(eventChat.getName());
        return reservation;
    }

    //endregion

    //region socket

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        if (webSocketEvent == null || webSocketEvent.getMessage() == null) {
            return;
        }
        try {
            switch (webSocketEvent.getMessageType()) {
                case RECEIVED:
                    SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, webSocketEvent.getMessage());
                    if (socketResponse != null) {
                        handle(socketResponse);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "socket answer not read", e);
        }
    }

    private void handle(SocketResponse socketResponse) {
        // Sends each answer to its handler by action, and unknown actions are ignored.
        switch (socketResponse.getAction()) {
            case SocketActions.Message.get:
                onHistory(socketResponse);
                break;
            case SocketActions.Message.send:
                onSent(socketResponse);
                break;
            case SocketActions.Message.receive:
                onReceived(socketResponse);
                break;
            case SocketActions.Message.status:
                onStatus(socketResponse);
                break;
            case SocketActions.Status.typing:
                onTyping(socketResponse);
                break;
            case SocketActions.Status.online:
                onOnline(socketResponse, true);
                break;
            case SocketActions.Status.offline:
                onOnline(socketResponse, false);
                break;
            case SocketActions.Buddy.block:
                onBlock(socketResponse, true);
                break;
            case SocketActions.Buddy.unblock:
                onBlock(socketResponse, false);
                break;
            case SocketActions.Group.update:
            case SocketActions.Group.delete:
            case SocketActions.Group.removeParticipant:
            case SocketActions.Group.leave:
                // The four group actions share one path, and a null response becomes null, which
                // handleGroupUpdate ignores.
                GroupResponse group = socketResponse.getResponse() == null ? null
                        : (GroupResponse) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupResponse.class);
                handleGroupUpdate(group);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<MessageResponse> parseList(Object response) {
        // A null response gives null, and every caller treats that as nothing to do.
        if (response == null) {
            return null;
        }
        return (ArrayList<MessageResponse>) NorthstarJSON.getJsonEncodedObjectGson(response, MessageResponse.class);
    }

    private MessageResponse parseOne(Object response) {
        if (response == null) {
            return null;
        }
        return (MessageResponse) NorthstarJSON.getJsonEncodedObjectGson(response, MessageResponse.class);
    }

    //endregion
}
