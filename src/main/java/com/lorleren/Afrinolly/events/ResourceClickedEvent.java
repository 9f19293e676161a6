package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;

/**
 * Describes a clicked resource by id and play type, with the related ContentRecord and any
 * ApiError. All four fields remain public and mutable.
 */
public class ResourceClickedEvent {
    public int resId;
    public String playType;
    public ApiError error;
    public ContentRecord record;

    public ResourceClickedEvent(int resId, String playType, ContentRecord record, ApiError error) {
        this.resId = resId;
        this.playType = playType;
        this.record = record;
        this.error = error;
    }
}
