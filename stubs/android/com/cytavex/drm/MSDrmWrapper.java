package com.cytavex.drm;

/**
 * Compile-only stand-in for the SDK's native PlayReady wrapper, used by LgyDRMHandler; nothing
 * calls it. There is no native DRM here, so every call fails.
 */
public class MSDrmWrapper {

    private static final String NO_DRM = "no native PlayReady in the stand-in";

    public MSDrmWrapper(int drmContext) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public int open(byte[] data) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public int generateChallenge(byte[] serviceId, StringBuffer challenge, StringBuffer url, StringBuffer customData) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public void close() {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public int installLicense(byte[] license, StringBuffer response) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public int deleteLicenses(String data) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public int checkRights(Constraints constraints) {
        throw new UnsupportedOperationException(NO_DRM);
    }

    public String getKID() {
        throw new UnsupportedOperationException(NO_DRM);
    }
}
