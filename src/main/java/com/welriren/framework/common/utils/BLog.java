package com.welriren.framework.common.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class BLog {

    private static final String TAG = "BLog";

    public static void d(String message) {
        // Every message shares the tag "BLog", so logcat can be filtered by it.
        Log.d(TAG, message);
    }
}
