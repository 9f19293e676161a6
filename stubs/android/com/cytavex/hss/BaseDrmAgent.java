package com.cytavex.hss;

/**
 * Compile-only stand-in for the HSS SDK's DRM agent base, which LgyDRMHandler extends; nothing
 * calls it.
 */
public abstract class BaseDrmAgent {

    public abstract boolean ensureAgentReady();

    public abstract String createChallenge(byte[] initData, byte[] serviceId, StringBuffer requestUrl);

    public abstract void deleteLicenses(String data);
}
