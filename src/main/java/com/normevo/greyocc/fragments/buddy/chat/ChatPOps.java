/*
 * Presenter operations the chat screen calls, covering message loading and paging, sending and
 * temporary messages, deleting for one side or for everyone, media picking, typing state, buddy
 * status and the local message store through MessagesDao. It extends BasePresenterOperations, so a
 * chat presenter provides these on top of the shared presenter calls.
 */
package com.normevo.greyocc.fragments.buddy.chat;

import com.normevo.greyocc.dao.chat.MessagesDao;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.MessageResponse;

import java.io.File;
import java.util.ArrayList;

public interface ChatPOps extends BasePresenterOperations
{
    /**
     * Takes an untyped Object, so the implementation decides what payloads it accepts.
     */
    void getMessages(Object messages);
    void deleteForMe(ArrayList<MessageResponse> list, int buddyId);
    void pickFromDocument();
    void pickImageFromGallery();
    void managePicker();
    void pickImageFromCamera();
    void pickVideoFromCamera();
    void pickVideoFromGallery();
    /**
     * Like getMessages and getFile, takes an untyped Object.
     */
    void getVideoPath(Object video);
    void applyDateHeaders(ArrayList<MessageResponse> list);
    void getDeletedMessages();
    void loadMore(BuddyResponse buddy);
    void deleteMessagesForEveryOne(ArrayList<MessageResponse> list, int buddyId);
    void handleGroupUpdate(GroupResponse groupResponse);
    File getFile(Object object);
    void sendMessage(MessageResponse messageResponse);
    /**
     * Takes an index and message in the same form as the view's updateTempMessage.
     */
    void sendTempMessage(int index, MessageResponse messageResponse);
    void handlePreview(MessageResponse messageResponse);
    void manageChatHeader(MessageResponse message);
    void manageBuddyStatus();
    /**
     * Works on the MessagesDao the caller passes in rather than one the presenter holds, as do
     * retrieveHistory and insertSingleMessage.
     */
    void markDeleteInLocalDb(int buddyId, int messageId, MessagesDao dao);
    void updateMessageStatus(ArrayList<MessageResponse> singleMessage, int receiverId);
    /**
     * The three typing calls share the same message id and adjust flag parameters.
     */
    void enableTyping(int messageId, boolean adjust);
    void disableTyping(int messageId, boolean adjust);
    void holdForTyping(int messageId, boolean adjust);
    void configureChat();
    void retrieveHistory(int buddyId, MessagesDao dao);
    void insertSingleMessage(MessageResponse message, MessagesDao messagesDao);


}
