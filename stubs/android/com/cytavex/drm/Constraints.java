package com.cytavex.drm;

/**
 * Compile-only stand-in for the SDK's licence constraints, filled by MSDrmWrapper.checkRights;
 * nothing calls it.
 */
public class Constraints {

    int count;
    long start;
    long end;
    boolean changeAfterFirstPlay;

    public int getCount() {
        return count;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean isChangeAfterFirstPlay() {
        return changeAfterFirstPlay;
    }
}
