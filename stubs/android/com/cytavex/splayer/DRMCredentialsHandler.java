package com.cytavex.splayer;

/**
 * Compile-only stand-in for the SDK's hook through which the native player stores DRM data and
 * reads the time; LgyDRMHandler implements it.
 */
public interface DRMCredentialsHandler {

    void saveData(String path, byte[] data);

    byte[] getData(String path);

    long getTime();
}
