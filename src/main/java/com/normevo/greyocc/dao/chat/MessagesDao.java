/*
 * Room data-access interface for chat messages stored locally in the MessageResponse table, with
 * Date fields stored through DateConverter. Several queries are limited to the logged-in client id
 * and member id. The conversation queries also match the group flag and both directions of one
 * chat: rows the member sent to the other party, and rows the other party sent to the member.
 * Inserts skip rows that conflict with stored ones, so updates must go through updateMessage.
 */
package com.normevo.greyocc.dao.chat;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.Update;

import com.normevo.greyocc.model.chat.MessageResponse;

import java.util.List;

@Dao
@TypeConverters(DateConverter.class)
public interface MessagesDao {
    /**
     * Returns the whole two-way conversation between the logged-in member and receipientIdChat. No
     * ORDER BY is given, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM MessageResponse WHERE clientId = :loggedInCId AND loginMemberId = :loggedInMId AND isGroupMsg = :isGroupMessage AND ((senderId = :loggedInMId AND recipientId = :receipientIdChat) OR (recipientId = :loggedInMId AND senderId = :receipientIdChat))")
    List<MessageResponse> getAllMessageHistory(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat);

    @Query("SELECT * FROM MessageResponse")
    List<MessageResponse> findAllMessages();

    /**
     * Uses the same conversation filter but keeps only rows with messageId below the given id. For
     * example, passing 500 returns that chat's stored messages with ids under 500. There is no
     * LIMIT, so every older row is returned.
     */
    @Query("SELECT * FROM MessageResponse WHERE clientId = :loggedInCId AND loginMemberId = :loggedInMId AND isGroupMsg = :isGroupMessage AND messageId < :messageId AND ((senderId = :loggedInMId AND recipientId = :receipientIdChat) OR (recipientId = :loggedInMId AND senderId = :receipientIdChat))")
    List<MessageResponse> getMessagesHistory(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat, int messageId);

    /**
     * With IGNORE, a message that conflicts with a stored row is skipped, and the stored copy
     * stays as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMessage(MessageResponse message);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllMessages(List<MessageResponse> messageResponseList);

    /**
     * Writes the given row's fields over the stored row it matches.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public void updateMessage(MessageResponse messageResponse);

    @Query("Delete FROM MessageResponse WHERE clientId = :loggedInCId AND loginMemberId = :loggedInMId AND isGroupMsg = :isGroupMessage AND ((senderId = :loggedInMId AND recipientId = :receipientIdChat) OR (recipientId = :loggedInMId AND senderId = :receipientIdChat))")
    void deleteBuddyChatHistoryLocally(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat);

    /**
     * Matches on recipientId alone, with no client, member or group-flag condition.
     */
    @Query("Delete FROM MessageResponse where recipientId =:groupId")
    public void deleteGroupHistoryLocally(int groupId);

    /**
     * Returns this client and member's rows whose status is 3, the kind of value markDeleteLocally
     * writes.
     */
    @Query("SELECT * FROM MessageResponse WHERE clientId = :loggedInCId AND loginMemberId = :loggedInMId AND status = 3")
    public List<MessageResponse> getAllDeletedMessagesForMe(int loggedInCId, int loggedInMId);

    @Query("DELETE FROM messageresponse")
    void deleteAll();

    @Query("UPDATE MessageResponse set status =:status where clientId = :loggedInCId AND loginMemberId =:loggedInMId AND messageId=:messageId")
    public void markDeleteLocally(int status,int loggedInCId, int loggedInMId, int messageId);
}
