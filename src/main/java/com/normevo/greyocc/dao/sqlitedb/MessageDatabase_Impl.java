/*
 * Implements a Room database with a single table, MessageResponse. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops that table, records an identity hash in
 * room_master_table and, after a migration, checks the live table against the expected columns.
 * Its onOpen stores the database and starts the invalidation tracker before running registered
 * callbacks. clearAllTables empties the table in a transaction, then checkpoints and vacuums, and
 * messagesDao hands out one shared MessagesDao_Impl created on first use.
 */
package com.normevo.greyocc.dao.sqlitedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.normevo.greyocc.dao.chat.MessagesDao;
import com.normevo.greyocc.dao.chat.MessagesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@Instrumented
public class MessageDatabase_Impl extends MessageDatabase {
    /**
     * Null until the first messagesDao call; volatile so the unlocked read there sees an instance
     * fully built by another thread.
     */
    private volatile MessagesDao _messagesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate reports schema version 1. The first string passed after it is the identity
        // hash that createAllTables also writes into room_master_table, so the two copies must
        // stay equal.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement in this class goes through one of two branches running identical
                // SQL: when the object is also a framework SQLiteDatabase it is cast and passed to
                // SQLiteInstrumentation.execSQL, otherwise execSQL is called on it directly.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // IF NOT EXISTS makes a repeat call leave an existing table and its rows
                    // untouched. messageId is the sole primary key; message, sharedMsg, sentDate,
                    // readDate and groupMsgSenderName are the only columns allowed to be null.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                } else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, overwriting any
                    // earlier hash instead of adding a second.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2d4f2fa4e70a1c473e22caf42b643fa4\")");
                } else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2d4f2fa4e70a1c473e22caf42b643fa4\")");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only MessageResponse is dropped; room_master_table stays in place.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `MessageResponse`");
                } else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `MessageResponse`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each one gets
                // onCreate in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before the user
                // callbacks run, so those callbacks can already use this database and its tracker.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the table shape this code expects and compares it with what
                // TableInfo.read finds on disk. Each Column takes name, type, not-null flag and
                // primary-key position: messageId has position 1, every other column 0, meaning
                // not part of the key. The capacity of 16 matches the 16 columns added.
                final HashMap<String, TableInfo.Column> _columnsMessageResponse = new HashMap<String, TableInfo.Column>(16);
                _columnsMessageResponse.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1));
                _columnsMessageResponse.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0));
                _columnsMessageResponse.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0));
                _columnsMessageResponse.put("isGroupMsg", new TableInfo.Column("isGroupMsg", "INTEGER", true, 0));
                _columnsMessageResponse.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsMessageResponse.put("sharedMsg", new TableInfo.Column("sharedMsg", "TEXT", false, 0));
                _columnsMessageResponse.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
                _columnsMessageResponse.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsMessageResponse.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", false, 0));
                _columnsMessageResponse.put("readDate", new TableInfo.Column("readDate", "INTEGER", false, 0));
                _columnsMessageResponse.put("groupMsgSenderName", new TableInfo.Column("groupMsgSenderName", "TEXT", false, 0));
                _columnsMessageResponse.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0));
                _columnsMessageResponse.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0));
                _columnsMessageResponse.put("loginMemberId", new TableInfo.Column("loginMemberId", "INTEGER", true, 0));
                _columnsMessageResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsMessageResponse.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
                // Both sets are empty, so the live table must have no foreign keys or indices for
                // the comparison to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageResponse = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageResponse = new TableInfo("MessageResponse", _columnsMessageResponse, _foreignKeysMessageResponse, _indicesMessageResponse);
                final TableInfo _existingMessageResponse = TableInfo.read(_db, "MessageResponse");
                // Any difference in the compared columns, foreign keys or indices throws, with the
                // expected and found shapes printed side by side.
                if (!_infoMessageResponse.equals(_existingMessageResponse)) {
                    throw new IllegalStateException("Migration didn't properly handle MessageResponse(com.normevo.greyocc.model.chat.MessageResponse).\n"
                            + " Expected:\n" + _infoMessageResponse + "\n"
                            + " Found:\n" + _existingMessageResponse);
                }
            }
        }, "2d4f2fa4e70a1c473e22caf42b643fa4", "8b38f4f42fea94c91e203b4dc17623f6");
        // The helper gets the database name from configuration plus the callback above, and is
        // built by the factory the configuration supplies, so the caller chooses the actual SQLite
        // implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only MessageResponse is watched for changes.
        return new InvalidationTracker(this, "MessageResponse");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, where RoomDatabase.assertNotMainThread throws unless
        // main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the DELETE did not throw; otherwise
            // endTransaction in the finally block rolls the deletion back.
            super.beginTransaction();
            if (!((Object) _db instanceof SQLiteDatabase)) {
                _db.execSQL("DELETE FROM `MessageResponse`");
            } else {
                SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `MessageResponse`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even after a failed DELETE. VACUUM is
            // skipped while the connection is still in a transaction, as SQLite cannot vacuum
            // inside one; that is the case when the caller had already begun an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("VACUUM");
                } else {
                    SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
                }
            }
        }
    }

    @Override
    public MessagesDao messagesDao() {
        // Fast path without locking once the DAO exists.
        if (_messagesDao != null) {
            return _messagesDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads making the first call at once still
                // create only one MessagesDao_Impl.
                if(_messagesDao == null) {
                    _messagesDao = new MessagesDao_Impl(this);
                }
                return _messagesDao;
            }
        }
    }
}
