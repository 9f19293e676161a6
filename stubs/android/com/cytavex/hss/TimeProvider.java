package com.cytavex.hss;

/**
 * Stand-in for the HSS SDK's clock.
 */
public final class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    /** The current time in ms since the epoch. */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
