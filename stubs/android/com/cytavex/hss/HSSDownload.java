package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Stand-in for the HSS SDK's download: one URL fetched into a file by
 * {@link HSSDownloadManager}. What it records is kept beside the file in "id.properties", so the
 * manager lists it again after a restart.
 */
public class HSSDownload {

    private final long id;
    final String url;
    final String licenseUrl;
    final String customData;
    /** The fetched content, and the record of this download. */
    final File file;
    private final File record;

    /** Full size in bytes, -1 while unknown. */
    volatile long size = -1;
    volatile long bytesDownloaded = 0;
    volatile HSSDownloadState state = HSSDownloadState.WAITING;
    volatile HSSDownloadStatus status = HSSDownloadStatus.STATUS_DOWNLOADING;
    /** What the licence request gave, null until it was made. */
    volatile HSSDownloadRights rights = null;
    /** The last error: a failed fetch or a refused licence. */
    volatile HSSDownloadError error = null;
    /** Bumped by every start, pause and delete: a fetch stops once this is no longer its own. */
    volatile int run = 0;

    private volatile long maxVideoBitrate;
    private volatile String extra1;
    private volatile String extra2;
    private volatile String extra3;

    HSSDownload(long id, File dir, String url, String licenseUrl, String customData, String path,
                long maxVideoBitrate) {
        this.id = id;
        this.url = url;
        this.licenseUrl = licenseUrl;
        this.customData = customData;
        this.file = path != null ? new File(path) : new File(dir, id + ".media");
        this.record = new File(dir, id + ".properties");
        this.maxVideoBitrate = maxVideoBitrate;
    }

    /** Reads a download back from its record. */
    static HSSDownload load(File record) throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(record)) {
            p.load(in);
        }
        HSSDownload d = new HSSDownload(Long.parseLong(p.getProperty("id")), record.getParentFile(),
                p.getProperty("url"), p.getProperty("licenseUrl"), p.getProperty("customData"),
                p.getProperty("path"), Long.parseLong(p.getProperty("maxVideoBitrate")));
        d.size = Long.parseLong(p.getProperty("size"));
        d.bytesDownloaded = d.file.length();
        d.status = HSSDownloadStatus.valueOf(p.getProperty("status"));
        d.state = HSSDownloadState.valueOf(p.getProperty("state"));
        if (d.state == HSSDownloadState.RUNNING) {
            // its fetch ended with the process that ran it
            d.state = HSSDownloadState.WAITING;
        }
        if (p.getProperty("rights.count") != null) {
            d.rights = new HSSDownloadRights(Integer.parseInt(p.getProperty("rights.count")),
                    Long.parseLong(p.getProperty("rights.start")), Long.parseLong(p.getProperty("rights.end")),
                    p.getProperty("rights.kid"), Boolean.parseBoolean(p.getProperty("rights.changeAfterFirstPlay")));
        }
        if (p.getProperty("error") != null) {
            d.error = new HSSDownloadError(p.getProperty("error"));
        }
        d.extra1 = p.getProperty("extra1");
        d.extra2 = p.getProperty("extra2");
        d.extra3 = p.getProperty("extra3");
        return d;
    }

    /** Writes this download's record. */
    synchronized void save() {
        Properties p = new Properties();
        put(p, "id", id);
        put(p, "url", url);
        put(p, "licenseUrl", licenseUrl);
        put(p, "customData", customData);
        put(p, "path", file.getPath());
        put(p, "maxVideoBitrate", maxVideoBitrate);
        put(p, "size", size);
        put(p, "state", state);
        put(p, "status", status);
        if (rights != null) {
            put(p, "rights.count", rights.count);
            put(p, "rights.start", rights.start);
            put(p, "rights.end", rights.end);
            put(p, "rights.kid", rights.kid);
            put(p, "rights.changeAfterFirstPlay", rights.changeAfterFirstPlay);
        }
        put(p, "error", error);
        put(p, "extra1", extra1);
        put(p, "extra2", extra2);
        put(p, "extra3", extra3);
        try (OutputStream out = new FileOutputStream(record)) {
            p.store(out, null);
        } catch (IOException e) {
            HSSLog.e("HSSDownload", "could not save download " + id + ": " + e.getMessage());
        }
    }

    private static void put(Properties p, String key, Object value) {
        if (value != null) {
            p.setProperty(key, String.valueOf(value));
        }
    }

    /** Stops its fetch and removes its file and record. */
    synchronized void delete() {
        run++;
        file.delete();
        record.delete();
    }

    public long getId() {
        return id;
    }

    /** The content this download fetches: its URL. */
    public String getCID() {
        return url;
    }

    public Double getPercentComplete() {
        if (status == HSSDownloadStatus.STATUS_FINISHED) {
            return 100.0;
        }
        long total = size;
        return total > 0 ? bytesDownloaded * 100.0 / total : 0.0;
    }

    public long getSize() {
        return size;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public HSSDownloadState getState() {
        return state;
    }

    public HSSDownloadStatus getStatus() {
        return status;
    }

    public HSSDownloadRights getRights() {
        return rights;
    }

    public HSSDownloadError getError() {
        return error;
    }

    public long getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public synchronized void setMaxVideoBitrate(long maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
        save();
    }

    public String getExtra1() {
        return extra1;
    }

    public synchronized void setExtra1(String extra1) {
        this.extra1 = extra1;
        save();
    }

    public String getExtra2() {
        return extra2;
    }

    public synchronized void setExtra2(String extra2) {
        this.extra2 = extra2;
        save();
    }

    public String getExtra3() {
        return extra3;
    }

    public synchronized void setExtra3(String extra3) {
        this.extra3 = extra3;
        save();
    }
}
