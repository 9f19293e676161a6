package com.cytavex.hss.listeners;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

/**
 * Stand-in for the HSS SDK's download listener; the download manager calls it on the main
 * thread.
 */
public interface HSSDownloadListener {

    void onDownloadStatusChanged(HSSDownload download, HSSDownloadStatus status);

    void onDownloadStateChanged(HSSDownload download, HSSDownloadState state);

    void onDownloadErrorChanged(HSSDownload download, HSSDownloadError error);

    /** toDownload is the full size in bytes, -1 while unknown. */
    void onDownloadProgressChanged(HSSDownload download, long downloaded, long toDownload, double percent);
}
