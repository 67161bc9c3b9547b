/*
 * Stores chat messages as MessageResponse rows in a SQLite table managed by Room, implementing
 * MessagesDao. The constructor builds one insertion adapter, one update adapter and four reusable
 * write statements on the shared RoomDatabase. The write methods run these inside a transaction.
 * The five query methods bind their arguments, read a cursor and turn each row back into a new
 * MessageResponse. Writing and reading share one column mapping: booleans become 1 or 0, Date
 * values become numeric timestamps through DateConverter, and the shared-message object becomes
 * text through Converters. The conversation queries match the logged-in member and the chat
 * partner in either the sender or the recipient role.
 */
package com.normevo.greyocc.dao.chat;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.normevo.greyocc.dao.sqlitedb.Converters;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.chat.MessageShared;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calling insert and handle on them with a
 * MessageResponse raises unchecked warnings, which this annotation silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class MessagesDao_Impl implements MessagesDao {
    // Every adapter and statement below is bound to this database. Each write method opens and
    // closes its transaction here, and each read method runs its cursor query through it.
    private final RoomDatabase __db;

    // Writes whole MessageResponse objects with INSERT OR IGNORE. A row that breaks a table
    // constraint is skipped without an error instead of overwriting the stored row.
    private final EntityInsertionAdapter __insertionAdapterOfMessageResponse;

    // Rewrites every column of the row whose messageId equals the object's own messageId.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageResponse;

    // Reusable compiled statement that empties the whole table. It is acquired and released around
    // each use, so repeated calls do not recompile the SQL.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable delete for one one-to-one conversation, with seven placeholders bound by
    // deleteBuddyChatHistoryLocally.
    private final SharedSQLiteStatement __preparedStmtOfDeleteBuddyChatHistoryLocally;

    // Reusable delete keyed only on recipientId. It has one placeholder.
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroupHistoryLocally;

    // Reusable update that sets the status of one message. Its four placeholders are filled in by
    // markDeleteLocally.
    private final SharedSQLiteStatement __preparedStmtOfMarkDeleteLocally;

    // Only builds adapters and statement holders that keep their SQL text; nothing is executed
    // against the database until a DAO method is called.
    public MessagesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageResponse = new EntityInsertionAdapter<MessageResponse>(__db) {
            public String createQuery() {
                // The sixteen placeholders follow this column list in order. The bind method below
                // must fill index 1 to 16 in exactly this order, or values would land in the wrong
                // columns.
                return "INSERT OR IGNORE INTO `MessageResponse`(`messageId`,`senderId`,`recipientId`,`isGroupMsg`,`message`,`sharedMsg`,`messageType`,`status`,`sentDate`,`readDate`,`groupMsgSenderName`,`friendId`,`clientId`,`loginMemberId`,`id`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Maps one object onto the insert placeholders. Fields that can be absent (message
            // text, shared message, both dates, group sender name) are bound as SQL NULL;
            // primitive fields are always bound as numbers.
            public void bind(SupportSQLiteStatement stmt, final MessageResponse value) {
                stmt.bindLong(1, (long) value.getMessageId());
                stmt.bindLong(2, (long) value.getSenderId());
                stmt.bindLong(3, (long) value.getRecipientId());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The read
                // methods turn any nonzero value back into true.
                _tmp = value.isGroupMsg() ? 1 : 0;
                stmt.bindLong(4, (long) _tmp);
                if (value.getMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMessage());
                }
                // The shared-message object is stored as one text column. If the converter yields
                // null, the column gets NULL instead of a string.
                final String _tmp_1 = Converters.toMessageShared(value.getSharedMsg());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindLong(7, (long) value.getMessageType());
                stmt.bindLong(8, (long) value.getStatus());
                // A Date is stored as a Long timestamp. A null Date gives a null Long, which goes
                // to bindNull because bindLong needs a primitive value.
                final Long _tmp_2 = DateConverter.toTimestamp(value.getSentDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
                // The read date follows the same null rule as the sent date, so a message that has
                // not been read yet keeps NULL here.
                final Long _tmp_3 = DateConverter.toTimestamp(value.getReadDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_3);
                }
                if (value.getGroupMsgSenderName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupMsgSenderName());
                }
                stmt.bindLong(12, (long) value.getFriendId());
                stmt.bindLong(13, (long) value.getClientId());
                stmt.bindLong(14, (long) value.getLoginMemberId());
                // The id field is written like any other column. Nothing here generates it, so the
                // stored value is whatever the object already holds.
                stmt.bindLong(15, (long) value.getId());
                final int _tmp_4;
                _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.bindLong(16, (long) _tmp_4);
            }
        };
        this.__updateAdapterOfMessageResponse = new EntityDeletionOrUpdateAdapter<MessageResponse>(__db) {
            public String createQuery() {
                // OR REPLACE means that if the new values collide with a constraint held by
                // another row, SQLite deletes that other row so the update can go through, instead
                // of failing.
                return "UPDATE OR REPLACE `MessageResponse` SET `messageId` = ?,`senderId` = ?,`recipientId` = ?,`isGroupMsg` = ?,`message` = ?,`sharedMsg` = ?,`messageType` = ?,`status` = ?,`sentDate` = ?,`readDate` = ?,`groupMsgSenderName` = ?,`friendId` = ?,`clientId` = ?,`loginMemberId` = ?,`id` = ?,`selected` = ? WHERE `messageId` = ?";
            }

            // Binds the same sixteen values, in the same order, as the insertion adapter. It then
            // binds a seventeenth value for the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, final MessageResponse value) {
                stmt.bindLong(1, (long) value.getMessageId());
                stmt.bindLong(2, (long) value.getSenderId());
                stmt.bindLong(3, (long) value.getRecipientId());
                final int _tmp;
                _tmp = value.isGroupMsg() ? 1 : 0;
                stmt.bindLong(4, (long) _tmp);
                if (value.getMessage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMessage());
                }
                final String _tmp_1 = Converters.toMessageShared(value.getSharedMsg());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                stmt.bindLong(7, (long) value.getMessageType());
                stmt.bindLong(8, (long) value.getStatus());
                final Long _tmp_2 = DateConverter.toTimestamp(value.getSentDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_2);
                }
                final Long _tmp_3 = DateConverter.toTimestamp(value.getReadDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_3);
                }
                if (value.getGroupMsgSenderName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupMsgSenderName());
                }
                stmt.bindLong(12, (long) value.getFriendId());
                stmt.bindLong(13, (long) value.getClientId());
                stmt.bindLong(14, (long) value.getLoginMemberId());
                stmt.bindLong(15, (long) value.getId());
                final int _tmp_4;
                _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.bindLong(16, (long) _tmp_4);
                // The WHERE key comes from the same object as the SET values, so the update finds
                // the row by its current messageId and writes that messageId back unchanged. A row
                // cannot be moved to a new messageId this way.
                stmt.bindLong(17, (long) value.getMessageId());
            }
        };
        this.__preparedStmtOfDeleteAll  = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // SQLite table names ignore case, so the lowercase name still refers to the
                // MessageResponse table. No WHERE clause means every row is removed.
                final String _query = "DELETE FROM messageresponse";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteBuddyChatHistoryLocally = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The parenthesised OR covers both directions of a conversation. The caller must
                // bind the member id at 4 and 6 and the partner id at 5 and 7.
                final String _query = "Delete FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteGroupHistoryLocally = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Unlike the conversation delete, this one does not filter by clientId,
                // loginMemberId or isGroupMsg. Every row with the given recipientId goes, whoever
                // is logged in.
                final String _query = "Delete FROM MessageResponse where recipientId =?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeleteLocally = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Changes only the status column. The row stays in the table and can still be
                // returned by the read queries.
                final String _query = "UPDATE MessageResponse set status =? where clientId = ? AND loginMemberId =? AND messageId=?";
                return _query;
            }
        };
    }

    // The adapter's insert runs inside its own transaction. If it throws, setTransactionSuccessful
    // is never reached, and endTransaction rolls the insert back.
    public void insertMessage(MessageResponse messageResponse) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageResponse.insert(messageResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The whole list is inserted in one transaction. Constraint conflicts are skipped per row by
    // OR IGNORE, but any other failure rolls back every row of the batch, so the list is stored
    // all or nothing.
    public void insertAllMessages(List<MessageResponse> messageResponses) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageResponse.insert(messageResponses);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handle binds the object and runs the UPDATE. If no row has that messageId, nothing changes
    // and no error is raised.
    public void updateMessage(MessageResponse messageResponse) {
        __db.beginTransaction();
        try {
            __updateAdapterOfMessageResponse.handle(messageResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The statement is acquired before the transaction begins and released after it ends. The
    // release sits in the finally block so the shared statement is returned even when the delete
    // throws.
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction lets the next caller reuse the same compiled
            // statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Deletes every message of one conversation for one client and member. For example, with
    // loggedInMId 10 and receipientIdChat 20, rows sent 10 to 20 and rows sent 20 to 10 are
    // removed, provided clientId and isGroupMsg also match.
    public void deleteBuddyChatHistoryLocally(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuddyChatHistoryLocally.acquire();
        __db.beginTransaction();
        try {
            // Indexes 1 to 3 fill the scope filters: client, member and the group flag as 1 or 0.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, loggedInCId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, loggedInMId);
            _argIndex = 3;
            final int _tmp;
            _tmp = isGroupMessage ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            // The member id is bound twice, at 4 and 6, because it appears once as sender and once
            // as recipient in the two halves of the OR.
            _argIndex = 4;
            _stmt.bindLong(_argIndex, loggedInMId);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, receipientIdChat);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, loggedInMId);
            _argIndex = 7;
            _stmt.bindLong(_argIndex, receipientIdChat);
            // Runs the bound delete. The number of deleted rows it returns is not used, so
            // deleting a conversation that has no rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBuddyChatHistoryLocally.release(_stmt);
        }
    }

    // Removes every stored message whose recipientId equals groupId, in one transaction.
    public void deleteGroupHistoryLocally(int groupId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupHistoryLocally.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The single placeholder is always index 1. The statement is reused, so each call
            // overwrites the previous binding.
            _stmt.bindLong(_argIndex, groupId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteGroupHistoryLocally.release(_stmt);
        }
    }

    // Sets the given status on the one message identified by client, member and messageId. If no
    // row matches, nothing changes and nothing is raised.
    public void markDeleteLocally(int status, int loggedInCId, int loggedInMId, int messageId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleteLocally.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The status is the first placeholder because SET comes before WHERE in the SQL. The
            // three WHERE values then follow in their query order.
            _stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, loggedInCId);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, loggedInMId);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, messageId);
            // Runs inside the transaction. If it throws, the status change is rolled back and the
            // statement is still released in finally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfMarkDeleteLocally.release(_stmt);
        }
    }

    // Returns every stored row for every client and member, with no filter and no ORDER BY, so the
    // order is whatever SQLite produces. An empty table gives an empty list, not null.
    public List<MessageResponse> findAllMessages() {
        final String _sql = "SELECT * FROM MessageResponse";
        // Takes a pooled query object with zero arguments. It must be handed back with release
        // once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop. If a column is missing,
            // getColumnIndexOrThrow throws and no rows are read.
            final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
            final int _cursorIndexOfRecipientId = _cursor.getColumnIndexOrThrow("recipientId");
            final int _cursorIndexOfIsGroupMsg = _cursor.getColumnIndexOrThrow("isGroupMsg");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfSharedMsg = _cursor.getColumnIndexOrThrow("sharedMsg");
            final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("readDate");
            final int _cursorIndexOfGroupMsgSenderName = _cursor.getColumnIndexOrThrow("groupMsgSenderName");
            final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfLoginMemberId = _cursor.getColumnIndexOrThrow("loginMemberId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            // The list is sized to the cursor's row count up front, so it does not grow while it
            // is filled.
            final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
            // Each pass builds a new MessageResponse from the current row through its setters. It
            // reverses the column mapping used by the insert and update adapters.
            while (_cursor.moveToNext()) {
                final MessageResponse _item;
                _item = new MessageResponse();
                final int _tmpMessageId;
                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final int _tmpSenderId;
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                _item.setSenderId(_tmpSenderId);
                final int _tmpRecipientId;
                _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
                _item.setRecipientId(_tmpRecipientId);
                final boolean _tmpIsGroupMsg;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGroupMsg);
                // Any nonzero stored value becomes true, so only 0 reads as false.
                _tmpIsGroupMsg = _tmp != 0;
                _item.setGroupMsg(_tmpIsGroupMsg);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final MessageShared _tmpSharedMsg;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSharedMsg);
                // Turns the stored text back into a MessageShared object with the converter that
                // mirrors Converters.toMessageShared on the write side.
                _tmpSharedMsg = Converters.messageShared(_tmp_1);
                _item.setSharedMsg(_tmpSharedMsg);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final Date _tmpSentDate;
                final Long _tmp_2;
                // The NULL check comes first so that a missing date stays null instead of being
                // read as a number.
                if (_cursor.isNull(_cursorIndexOfSentDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSentDate);
                }
                // DateConverter receives the nullable Long, so a NULL column gives a null Date on
                // the object.
                _tmpSentDate = DateConverter.toDate(_tmp_2);
                _item.setSentDate(_tmpSentDate);
                final Date _tmpReadDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadDate);
                }
                // The read date goes through the same path, so unread messages come back with a
                // null readDate.
                _tmpReadDate = DateConverter.toDate(_tmp_3);
                _item.setReadDate(_tmpReadDate);
                final String _tmpGroupMsgSenderName;
                _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
                _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
                final int _tmpFriendId;
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
                _item.setFriendId(_tmpFriendId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final int _tmpLoginMemberId;
                _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
                _item.setLoginMemberId(_tmpLoginMemberId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpSelected;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSelected);
                // The selected flag is decoded the same way as isGroupMsg, with any nonzero value
                // read as true.
                _tmpSelected = _tmp_4 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so neither leaks when
            // mapping throws part way through.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the messages of one conversation whose messageId is below the given value. For
    // example, passing 500 gives the stored messages of that pair numbered 499 and lower. There is
    // no LIMIT or ORDER BY, so every older row comes back in SQLite's order.
    public List<MessageResponse> getMessagesHistory(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat, int messageId) {
        final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND messageId < ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
        // Eight placeholders: the three scope filters, the messageId bound, then the member and
        // partner ids twice for the two-way match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, loggedInCId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 3;
        final int _tmp;
        _tmp = isGroupMessage ? 1 : 0;
        // The boolean parameter becomes 1 or 0 to match how isGroupMsg is stored, so group and
        // one-to-one rows of the same pair are kept apart.
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // The messageId bound sits at index 4 because "messageId < ?" comes before the sender and
        // recipient clause in the SQL.
        _statement.bindLong(_argIndex, messageId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, receipientIdChat);
        _argIndex = 7;
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 8;
        _statement.bindLong(_argIndex, receipientIdChat);
        // The query is run outside any transaction. Unlike the write statements, the
        // RoomSQLiteQuery is taken fresh from the pool on every call.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
            final int _cursorIndexOfRecipientId = _cursor.getColumnIndexOrThrow("recipientId");
            final int _cursorIndexOfIsGroupMsg = _cursor.getColumnIndexOrThrow("isGroupMsg");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfSharedMsg = _cursor.getColumnIndexOrThrow("sharedMsg");
            final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("readDate");
            final int _cursorIndexOfGroupMsgSenderName = _cursor.getColumnIndexOrThrow("groupMsgSenderName");
            final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfLoginMemberId = _cursor.getColumnIndexOrThrow("loginMemberId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            // From here on, rows are mapped exactly as in findAllMessages. Only the cursor's
            // contents differ.
            final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageResponse _item;
                _item = new MessageResponse();
                final int _tmpMessageId;
                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final int _tmpSenderId;
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                _item.setSenderId(_tmpSenderId);
                final int _tmpRecipientId;
                _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
                _item.setRecipientId(_tmpRecipientId);
                final boolean _tmpIsGroupMsg;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroupMsg);
                // Stored flags are decoded with != 0, which mirrors the 1/0 encoding used when the
                // rows were written.
                _tmpIsGroupMsg = _tmp_1 != 0;
                _item.setGroupMsg(_tmpIsGroupMsg);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final MessageShared _tmpSharedMsg;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSharedMsg);
                // The shared-message column is converted back through Converters, as in every read
                // method of this class.
                _tmpSharedMsg = Converters.messageShared(_tmp_2);
                _item.setSharedMsg(_tmpSharedMsg);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final Date _tmpSentDate;
                final Long _tmp_3;
                // Sent and read dates need the NULL check before getLong so that absent timestamps
                // stay null.
                if (_cursor.isNull(_cursorIndexOfSentDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfSentDate);
                }
                _tmpSentDate = DateConverter.toDate(_tmp_3);
                _item.setSentDate(_tmpSentDate);
                final Date _tmpReadDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReadDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate);
                }
                _tmpReadDate = DateConverter.toDate(_tmp_4);
                _item.setReadDate(_tmpReadDate);
                final String _tmpGroupMsgSenderName;
                _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
                _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
                final int _tmpFriendId;
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
                _item.setFriendId(_tmpFriendId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final int _tmpLoginMemberId;
                _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
                _item.setLoginMemberId(_tmpLoginMemberId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpSelected;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_5 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same conversation filter as getMessagesHistory without the messageId bound, so the whole
    // stored history of the pair comes back in one list.
    public List<MessageResponse> getAllMessageHistory(int loggedInCId, int loggedInMId, boolean isGroupMessage, int receipientIdChat) {
        final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
        // Seven placeholders here. They are the same as in getMessagesHistory without the
        // messageId at index 4, so every later index moves down by one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, loggedInCId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 3;
        final int _tmp;
        _tmp = isGroupMessage ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // The member id goes at 4 and 6 and the partner id at 5 and 7. This reproduces the two-way
        // match used by deleteBuddyChatHistoryLocally.
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, receipientIdChat);
        _argIndex = 6;
        // Indexes 6 and 7 appear in recipient-then-sender order in the SQL. Binding member then
        // partner therefore selects messages the partner sent to the member.
        _statement.bindLong(_argIndex, loggedInMId);
        _argIndex = 7;
        _statement.bindLong(_argIndex, receipientIdChat);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
            final int _cursorIndexOfRecipientId = _cursor.getColumnIndexOrThrow("recipientId");
            final int _cursorIndexOfIsGroupMsg = _cursor.getColumnIndexOrThrow("isGroupMsg");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfSharedMsg = _cursor.getColumnIndexOrThrow("sharedMsg");
            final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("readDate");
            final int _cursorIndexOfGroupMsgSenderName = _cursor.getColumnIndexOrThrow("groupMsgSenderName");
            final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfLoginMemberId = _cursor.getColumnIndexOrThrow("loginMemberId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            // The list is sized to the matched row count. A pair with no stored messages gives an
            // empty list.
            final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageResponse _item;
                _item = new MessageResponse();
                final int _tmpMessageId;
                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final int _tmpSenderId;
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                _item.setSenderId(_tmpSenderId);
                final int _tmpRecipientId;
                _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
                _item.setRecipientId(_tmpRecipientId);
                final boolean _tmpIsGroupMsg;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroupMsg);
                // The group flag is rebuilt from its integer form; only 0 maps to false.
                _tmpIsGroupMsg = _tmp_1 != 0;
                _item.setGroupMsg(_tmpIsGroupMsg);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final MessageShared _tmpSharedMsg;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSharedMsg);
                // The shared message is rebuilt from its stored text, or passed through the
                // converter as null when the column is NULL.
                _tmpSharedMsg = Converters.messageShared(_tmp_2);
                _item.setSharedMsg(_tmpSharedMsg);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final Date _tmpSentDate;
                final Long _tmp_3;
                // Timestamp columns are checked for NULL before being read, as in the other
                // queries.
                if (_cursor.isNull(_cursorIndexOfSentDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfSentDate);
                }
                _tmpSentDate = DateConverter.toDate(_tmp_3);
                _item.setSentDate(_tmpSentDate);
                final Date _tmpReadDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReadDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate);
                }
                _tmpReadDate = DateConverter.toDate(_tmp_4);
                _item.setReadDate(_tmpReadDate);
                final String _tmpGroupMsgSenderName;
                _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
                _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
                final int _tmpFriendId;
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
                _item.setFriendId(_tmpFriendId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final int _tmpLoginMemberId;
                _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
                _item.setLoginMemberId(_tmpLoginMemberId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpSelected;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp_5 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row of this client and member whose status is exactly 3, across all
    // conversations. A row that markDeleteLocally has set to status 3 shows up here.
    public List<MessageResponse> getAllDeletedMessagesForMe(int loggedInCId, int loggedInMId) {
        // The status value is written into the SQL text, so only the client and member ids are
        // placeholders.
        final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND status = 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, loggedInCId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, loggedInMId);
        // The two bound ids limit the result to the logged-in client and member. Rows with any
        // other status are left out.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
            final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
            final int _cursorIndexOfRecipientId = _cursor.getColumnIndexOrThrow("recipientId");
            final int _cursorIndexOfIsGroupMsg = _cursor.getColumnIndexOrThrow("isGroupMsg");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfSharedMsg = _cursor.getColumnIndexOrThrow("sharedMsg");
            final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSentDate = _cursor.getColumnIndexOrThrow("sentDate");
            final int _cursorIndexOfReadDate = _cursor.getColumnIndexOrThrow("readDate");
            final int _cursorIndexOfGroupMsgSenderName = _cursor.getColumnIndexOrThrow("groupMsgSenderName");
            final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfLoginMemberId = _cursor.getColumnIndexOrThrow("loginMemberId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
            // The mapping matches the other queries. The status field of each returned object will
            // always be 3 because of the WHERE clause.
            final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageResponse _item;
                _item = new MessageResponse();
                final int _tmpMessageId;
                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final int _tmpSenderId;
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                _item.setSenderId(_tmpSenderId);
                final int _tmpRecipientId;
                _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
                _item.setRecipientId(_tmpRecipientId);
                final boolean _tmpIsGroupMsg;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsGroupMsg);
                _tmpIsGroupMsg = _tmp != 0;
                _item.setGroupMsg(_tmpIsGroupMsg);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final MessageShared _tmpSharedMsg;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSharedMsg);
                _tmpSharedMsg = Converters.messageShared(_tmp_1);
                _item.setSharedMsg(_tmpSharedMsg);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final Date _tmpSentDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSentDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfSentDate);
                }
                // A NULL sent date in the table comes back as a null Date.
                _tmpSentDate = DateConverter.toDate(_tmp_2);
                _item.setSentDate(_tmpSentDate);
                final Date _tmpReadDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfReadDate);
                }
                _tmpReadDate = DateConverter.toDate(_tmp_3);
                _item.setReadDate(_tmpReadDate);
                final String _tmpGroupMsgSenderName;
                _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
                _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
                final int _tmpFriendId;
                _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
                _item.setFriendId(_tmpFriendId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final int _tmpLoginMemberId;
                _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
                _item.setLoginMemberId(_tmpLoginMemberId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpSelected;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSelected);
                // The selected flag is read back from its 1/0 form, with any nonzero value meaning
                // true.
                _tmpSelected = _tmp_4 != 0;
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even if a
            // row fails to map.
            _cursor.close();
            _statement.release();
        }
    }
}
