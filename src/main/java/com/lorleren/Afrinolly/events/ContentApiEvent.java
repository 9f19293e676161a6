/*
 * Pairs a URL with its ContentApiResult and a needsSync flag. All three fields are final and
 * unchecked for null.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ContentApiResult;

public class ContentApiEvent {
    public final String url;
    public final ContentApiResult result;
    public final boolean needsSync;

    public ContentApiEvent(String url, ContentApiResult result, boolean needsSync) {
        this.url = url;
        this.result = result;
        this.needsSync = needsSync;
    }
}
