package com.cytavex.splayer;

import android.content.Context;

/**
 * Compile-only stand-in for the SDK's native secure player, used by LgyDRMHandler; nothing calls
 * it. There is no native player here, so every call fails.
 */
public final class LgySDRMPlayer {

    private static final String NO_PLAYER = "no native secure player in the stand-in";

    private LgySDRMPlayer() {
    }

    public static int createStandaloneSDRMContext(String path, byte[] key, Context context) {
        throw new UnsupportedOperationException(NO_PLAYER);
    }

    public static void setCustomDRMCredentialsHandler(int sdrmContext, DRMCredentialsHandler handler) {
        throw new UnsupportedOperationException(NO_PLAYER);
    }

    public static int retrieveDRMContext(int sdrmContext) {
        throw new UnsupportedOperationException(NO_PLAYER);
    }
}
