package com.cytavex.hss;

import android.util.Log;

/**
 * Stand-in for the HSS SDK's logger: writes to the Android log.
 */
public final class HSSLog {

    private HSSLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
