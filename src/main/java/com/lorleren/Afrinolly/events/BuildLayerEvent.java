/*
 * Carries a layer number together with the ContentApiResult built for it and a flag telling
 * whether a sync is needed.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ContentApiResult;

public class BuildLayerEvent {
    public final int layer;
    public final ContentApiResult result;
    public final boolean needsSync;
    public BuildLayerEvent(int layer, ContentApiResult result, boolean needsSync) {
        this.layer = layer;
        this.result = result;
        this.needsSync = needsSync;
    }
}
