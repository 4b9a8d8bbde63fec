/*
 * Writes debug messages under one fixed tag, logging a null message as the text "null".
 */
package com.cydebex.forum.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "Forum";

    private LogUtils() {
    }

    public static void debugInfo(String message) {
        Log.d(TAG, message == null ? "null" : message);
    }
}
