package com.cytavex.hss.downloads;

/**
 * Stand-in for the HSS SDK's download outcome: still downloading, finished or failed.
 */
public enum HSSDownloadStatus {
    STATUS_DOWNLOADING, STATUS_FINISHED, STATUS_FAILED
}
