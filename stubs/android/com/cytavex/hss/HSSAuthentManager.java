package com.cytavex.hss;

import com.cytavex.hss.exceptions.DeviceIdUnavailableException;

/**
 * Compile-only stand-in for the HSS SDK's device authentication, used by LgyDRMHandler; nothing
 * calls it. It has no device id.
 */
public final class HSSAuthentManager {

    private static final HSSAuthentManager INSTANCE = new HSSAuthentManager();

    public static HSSAuthentManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() throws DeviceIdUnavailableException {
        throw new DeviceIdUnavailableException("the stand-in has no device id");
    }
}
