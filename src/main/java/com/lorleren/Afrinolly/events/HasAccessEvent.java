package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;

import java.util.List;

/**
 * Reports access results for one piece of content. Content type and id identify it, recordList
 * holds the matching ContentRecords, and error holds any ApiError. Nothing is checked for null.
 */
public class HasAccessEvent {
    public int contentId;
    public String contentType;
    public List<ContentRecord> recordList;
    public ApiError error;

    public HasAccessEvent(String contentType, int contentId, List<ContentRecord> recordList, ApiError error) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.recordList = recordList;
        this.error = error;
    }
}
