package com.cytavex.hss;

import android.content.Context;

/**
 * Compile-only stand-in for the HSS SDK's native library loader, used by LgyDRMHandler; nothing
 * calls it. No native library ships with the stand-ins, so loading one fails.
 */
public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }

    public static void loadMediaLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
