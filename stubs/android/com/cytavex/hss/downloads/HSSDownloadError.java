package com.cytavex.hss.downloads;

/**
 * Stand-in for the HSS SDK's download error: a failed fetch or a refused licence, with its
 * reason.
 */
public final class HSSDownloadError {

    private final String reason;

    public HSSDownloadError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
