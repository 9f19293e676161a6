package com.cytavex.hss.downloads;

/**
 * Stand-in for the HSS SDK's download states: WAITING (added or queued, not fetching), RUNNING,
 * PAUSED, DONE (fetched), ERROR (the fetch failed).
 */
public enum HSSDownloadState {
    WAITING, RUNNING, PAUSED, DONE, ERROR
}
