/*
 * Static helpers that write info, debug, warn and error lines to logcat; String.valueOf turns a
 * null message into the text "null", so Log is never given null.
 */
package com.wrq.library.log;

import android.util.Log;

/**
 * Logcat output under the tag "aijiyuan" unless a tag is given.
 */
public final class Logger {

    private static final String TAG = "aijiyuan";

    private Logger() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
