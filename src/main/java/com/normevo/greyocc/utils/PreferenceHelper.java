/*
 * Every call opens the named preferences file in private mode and reads or writes one key. Writes
 * go through apply, which updates memory at once and writes to disk in the background, so a read
 * right after a put sees the new value. The methods are protected, so they are reachable only from
 * subclasses and from this package.
 */
package com.normevo.greyocc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named SharedPreferences file. Missing values read as null,
 * false and -1.
 */
public class PreferenceHelper {

    protected void putStringPreference(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected String getStringPreference(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    protected void putBooleanPreference(Context context, String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    protected boolean getBooleanPreference(Context context, String prefsName, String key) {
        // A missing key reads as false, the same as a stored false.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    protected void putIntegerPreference(Context context, String prefsName, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected int getIntegerPreference(Context context, String prefsName, String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent value.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, -1);
    }

    protected void removePreference(Context context, String prefsName, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // After removal the getters above return their defaults for this key.
        editor.remove(key);
        editor.apply();
    }
}
