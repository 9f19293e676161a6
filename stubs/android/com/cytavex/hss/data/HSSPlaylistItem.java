package com.cytavex.hss.data;

/**
 * Stand-in for the HSS SDK's playlist item: a stream URL, with its PlayReady licence URL and
 * custom data, or a download id.
 */
public class HSSPlaylistItem {

    private final String url;
    private final Long downloadId;
    private String playreadyLicenseUrl;
    private String playreadyCustomData;
    private int startPosition;

    private HSSPlaylistItem(String url, Long downloadId) {
        this.url = url;
        this.downloadId = downloadId;
    }

    public static HSSPlaylistItem createWithUrl(String url) {
        return new HSSPlaylistItem(url, null);
    }

    public static HSSPlaylistItem createWithDownloadId(Long downloadId) {
        return new HSSPlaylistItem(null, downloadId);
    }

    public void setPlayreadyLicenseUrlAndCustomData(String licenseUrl, String customData) {
        playreadyLicenseUrl = licenseUrl;
        playreadyCustomData = customData;
    }

    /** Where playback starts, in ms. */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public String getUrl() {
        return url;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    public String getPlayreadyLicenseUrl() {
        return playreadyLicenseUrl;
    }

    public String getPlayreadyCustomData() {
        return playreadyCustomData;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
