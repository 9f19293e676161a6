/*
 * Carries a single final level number for a front-page layer request.
 */
package com.lorleren.Afrinolly.events;

public class GetFrontPageLayerEvent {
    public final int level;
    public GetFrontPageLayerEvent(int level) {
        this.level = level;
    }
}
