package com.cytavex.hss;

import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HSS SDK's download manager. It fetches each download's URL over HTTP into a
 * file under its directory, one fetch at a time on a background thread, resuming a paused one
 * from the bytes already written (HTTP Range). When a fetch ends, the title's DRM licence is asked
 * from {@link LicenseServer}, which refuses, so the finished download records rights that are not
 * valid. Listeners are called on the main thread.
 */
public class HSSDownloadManager {

    private static final long PROGRESS_INTERVAL_NS = 500_000_000L;

    private final File dir;
    private final Map<Long, HSSDownload> downloads = new TreeMap<>();
    private final List<HSSDownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Executor worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "HSSDownloadManager");
        thread.setDaemon(true);
        return thread;
    });
    private long lastId = 0;

    /** Lists the downloads recorded in dir. */
    HSSDownloadManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
        File[] records = dir.listFiles((d, name) -> name.endsWith(".properties"));
        for (File record : records == null ? new File[0] : records) {
            try {
                HSSDownload download = HSSDownload.load(record);
                downloads.put(download.getId(), download);
                lastId = Math.max(lastId, download.getId());
            } catch (IOException | RuntimeException e) {
                HSSLog.e("HSSDownloadManager", "unreadable download record " + record + ": " + e);
            }
        }
    }

    public void registerDownloadListener(HSSDownloadListener listener) {
        listeners.add(listener);
    }

    public void unregisterDownloadListener(HSSDownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers a download of url, whose licence is to be asked from licenseUrl with customData.
     * path is the file to write, null for the manager's own storage; maxVideoBitrate 0 sets no cap.
     * With waitForStart the download stays WAITING until startDownload, else it starts at once.
     * Returns its id.
     */
    public long addDownload(String url, String licenseUrl, String customData, String path,
                            long maxVideoBitrate, boolean waitForStart) {
        HSSDownload download;
        synchronized (this) {
            download = new HSSDownload(++lastId, dir, url, licenseUrl, customData, path, maxVideoBitrate);
            // a file left by an earlier download under this id is not this one's
            download.file.delete();
            download.save();
            downloads.put(download.getId(), download);
        }
        if (!waitForStart) {
            startDownload(download.getId());
        }
        return download.getId();
    }

    public synchronized HSSDownload getDownload(long id) {
        return downloads.get(id);
    }

    public synchronized ArrayList<HSSDownload> getAllDownloads() {
        return new ArrayList<>(downloads.values());
    }

    /** Downloads neither finished nor failed, paused ones included. */
    public synchronized int getUnfinishedDownloadsCount() {
        int count = 0;
        for (HSSDownload download : downloads.values()) {
            if (download.status == HSSDownloadStatus.STATUS_DOWNLOADING) {
                count++;
            }
        }
        return count;
    }

    /** Queues the fetch of a download that is not running or done; a failed one starts again. */
    public void startDownload(long id) {
        HSSDownload download = getDownload(id);
        if (download == null) {
            return;
        }
        int run;
        synchronized (download) {
            if (download.state == HSSDownloadState.RUNNING || download.state == HSSDownloadState.DONE) {
                return;
            }
            run = ++download.run;
        }
        update(download, run, HSSDownloadState.WAITING, HSSDownloadStatus.STATUS_DOWNLOADING, null);
        worker.execute(() -> fetch(download, run));
    }

    public void pauseDownload(long id) {
        HSSDownload download = getDownload(id);
        if (download == null) {
            return;
        }
        int run;
        synchronized (download) {
            if (download.state != HSSDownloadState.RUNNING && download.state != HSSDownloadState.WAITING) {
                return;
            }
            run = ++download.run;
        }
        update(download, run, HSSDownloadState.PAUSED, download.status, null);
    }

    public void unpauseDownload(long id) {
        HSSDownload download = getDownload(id);
        if (download != null && download.state == HSSDownloadState.PAUSED) {
            startDownload(id);
        }
    }

    /** Stops the download and removes its file. */
    public void deleteDownload(long id) {
        HSSDownload download;
        synchronized (this) {
            download = downloads.remove(id);
        }
        if (download != null) {
            download.delete();
        }
    }

    public void deleteAllDownloads() {
        for (HSSDownload download : getAllDownloads()) {
            deleteDownload(download.getId());
        }
    }

    /** Runs on the worker: fetches the rest of the file, then asks for the licence. */
    private void fetch(HSSDownload download, int run) {
        if (!update(download, run, HSSDownloadState.RUNNING, HSSDownloadStatus.STATUS_DOWNLOADING, null)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            long offset = download.file.length();
            connection = (HttpURLConnection) new URL(download.url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && offset > 0) {
                // the whole file was written before a pause
                download.size = offset;
            } else if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + download.url);
            } else {
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    offset = 0;
                }
                String length = connection.getHeaderField("Content-Length");
                download.size = length == null ? -1 : offset + Long.parseLong(length.trim());
                download.bytesDownloaded = offset;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(download.file, offset > 0)) {
                    byte[] buffer = new byte[16 * 1024];
                    long reported = System.nanoTime();
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        if (download.run != run) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        download.bytesDownloaded += n;
                        if (System.nanoTime() - reported >= PROGRESS_INTERVAL_NS) {
                            reported = System.nanoTime();
                            postProgress(download);
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            update(download, run, HSSDownloadState.ERROR, HSSDownloadStatus.STATUS_FAILED,
                    new HSSDownloadError("download failed: " + e));
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        download.size = download.bytesDownloaded = download.file.length();
        HSSDownloadError refused = null;
        try {
            LicenseServer.requestLicense(download.licenseUrl, download.customData);
        } catch (LicenseServer.Refusal refusal) {
            refused = new HSSDownloadError("licence refused: " + refusal.getMessage());
        }
        // no licence was installed, so nothing is allowed
        download.rights = new HSSDownloadRights(0, 0, 0, null, false);
        postProgress(download);
        update(download, run, HSSDownloadState.DONE, HSSDownloadStatus.STATUS_FINISHED, refused);
    }

    private void postProgress(HSSDownload download) {
        long downloaded = download.bytesDownloaded;
        long size = download.size;
        double percent = download.getPercentComplete();
        mainThread.post(() -> {
            for (HSSDownloadListener listener : listeners) {
                listener.onDownloadProgressChanged(download, downloaded, size, percent);
            }
        });
    }

    /**
     * Sets the download's state and status, and error when given, if run is still its current
     * run; saves it and tells the listeners what changed. Returns false if run was superseded.
     */
    private boolean update(HSSDownload download, int run, HSSDownloadState state,
                           HSSDownloadStatus status, HSSDownloadError error) {
        HSSDownloadState oldState;
        HSSDownloadStatus oldStatus;
        synchronized (download) {
            if (download.run != run) {
                return false;
            }
            oldState = download.state;
            oldStatus = download.status;
            download.state = state;
            download.status = status;
            if (error != null) {
                download.error = error;
            }
            download.save();
        }
        mainThread.post(() -> {
            for (HSSDownloadListener listener : listeners) {
                if (error != null) {
                    listener.onDownloadErrorChanged(download, error);
                }
                if (state != oldState) {
                    listener.onDownloadStateChanged(download, state);
                }
                if (status != oldStatus) {
                    listener.onDownloadStatusChanged(download, status);
                }
            }
        });
        return true;
    }
}
