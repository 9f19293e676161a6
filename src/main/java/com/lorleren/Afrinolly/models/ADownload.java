package com.lorleren.Afrinolly.models;

import com.cytavex.hss.HSSDownload;

/**
 * A download of the media library with the record it belongs to, its row id and its progress.
 */
public class ADownload {
    public HSSDownload download;
    public ContentRecord record;
    public int resId;
    public double progress;
}
