/*
 * Room database holding the MessageResponse entity at schema version 1, with Converters registered
 * for field types SQLite cannot store directly, and providing MessagesDao. getDatabase builds it
 * once, using double-checked locking on the volatile INSTANCE.
 */
package com.normevo.greyocc.dao.sqlitedb;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import com.normevo.greyocc.dao.chat.MessagesDao;
import com.normevo.greyocc.model.chat.MessageResponse;

@Database(entities = {MessageResponse.class}, version = 1)
@TypeConverters({Converters.class})
public abstract class MessageDatabase extends RoomDatabase {

    public abstract MessagesDao messagesDao();

    private static volatile MessageDatabase INSTANCE;

    public static MessageDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (MessageDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton does not keep a caller's
                    // Activity alive; the database file is named after the class, MessageDatabase.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    MessageDatabase.class, MessageDatabase.class.getSimpleName())
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
