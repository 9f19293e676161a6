package com.cytavex.tools.security;

/**
 * Compile-only stand-in for the SDK's encrypted file store, used by LgyDRMHandler; nothing calls
 * it. It has no key, so every call fails.
 */
public final class CryptoManager {

    private static final CryptoManager INSTANCE = new CryptoManager();
    private static final String NO_STORE = "no encrypted store in the stand-in";

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public void saveFile(byte[] data, String path) {
        throw new UnsupportedOperationException(NO_STORE);
    }

    public byte[] loadFile(String path, boolean otherMode) {
        throw new UnsupportedOperationException(NO_STORE);
    }

    public boolean hasEncryptedFile(String path) {
        throw new UnsupportedOperationException(NO_STORE);
    }
}
