package com.cytavex.tools.security.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the SDK's hash helper, used by LgyDRMHandler.
 */
public final class CUtils {

    private CUtils() {
    }

    /** The SHA-1 digest of the text's UTF-8 bytes. */
    public static byte[] sha1HashRaw(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
