/*
 * Static helpers that forward to android.util.Log at debug, warn or error level, either with a
 * default tag or with one the caller gives.
 */
package com.quatetia.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with the app's default tag.
 */
public class AndroidLogger {

    /**
     * String.valueOf turns a null message into the text "null", so Log never receives null, which
     * it would reject.
     */
    public static void debug(String message) {
        Log.d(Constants.TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(Constants.TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
