/*
 * Room type converters that turn a nullable epoch-millisecond Long into a Date and back, passing
 * null through unchanged.
 */
package com.normevo.greyocc.dao.chat;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
