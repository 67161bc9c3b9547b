/*
 * Room type converters that let values without a native SQLite type live in one column: a list of
 * strings and a MessageShared are written as JSON strings with Gson, and a Date is stored as its
 * epoch milliseconds in a Long. Each pair of methods is inverse, and MessageDatabase registers
 * this class so Room picks a method by its parameter and return type.
 */
package com.normevo.greyocc.dao.sqlitedb;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.model.chat.MessageShared;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

@Instrumented
public class Converters {
    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        // A new Gson is always an instance of Gson, so the instrumented call is the one that runs;
        // the anonymous TypeToken subclass keeps the ArrayList<String> element type that erasure
        // would drop.
        return (ArrayList<String>) (!(gson instanceof Gson) ? gson.fromJson(value, listType) : GsonInstrumentation.fromJson(gson, value, listType));
    }

    @TypeConverter
    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    @TypeConverter
    public static Date toDate(Long timestamp) {
        // A null column maps to a null Date and back, so an unset timestamp round-trips as null
        // rather than as the epoch.
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static MessageShared messageShared(String value) {
        Gson gson = new Gson();
        return (MessageShared) (!(gson instanceof Gson) ? gson.fromJson(value, MessageShared.class) : GsonInstrumentation.fromJson(gson, value, MessageShared.class));
    }

    @TypeConverter
    public static String toMessageShared(MessageShared messageShared) {
        Gson gson = new Gson();
        return !(gson instanceof Gson) ? gson.toJson(messageShared) : GsonInstrumentation.toJson(gson, messageShared);
    }
}
