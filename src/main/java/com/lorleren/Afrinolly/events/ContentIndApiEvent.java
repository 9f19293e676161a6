/*
 * Pairs a URL with its ContentIndApiResult and a needsSync flag. All fields are final, and the
 * constructor checks nothing for null.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ContentIndApiResult;

public class ContentIndApiEvent {
    public final String url;
    public final ContentIndApiResult result;
    public final boolean needsSync;

    public ContentIndApiEvent(String url, ContentIndApiResult result, boolean needsSync) {
        this.url = url;
        this.result = result;
        this.needsSync = needsSync;
    }
}
