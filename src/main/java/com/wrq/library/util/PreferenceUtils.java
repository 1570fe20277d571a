/*
 * Reads and writes typed values in one private SharedPreferences file. The type of the default
 * value chooses the getter, and the type of the stored value chooses the putter.
 */
package com.wrq.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value settings in one preferences file, typed by the default value on read.
 */
public final class PreferenceUtils {

    private static final String FILE = "aijiyuan";
    /**
     * Set by init; get and put use it directly, so init must run before either is called.
     */
    private static SharedPreferences preferences;

    private PreferenceUtils() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        // For example, get("count", 0) reads an int, while a String default, a null default or any
        // other type falls through to getString.
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Float, are stored as their String.valueOf text, so 1.5f becomes
            // "1.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes the change to disk in the background; the new value is already visible to
        // get calls.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        // This builds its own preferences handle from the given context, so it does not depend on
        // init having run.
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
