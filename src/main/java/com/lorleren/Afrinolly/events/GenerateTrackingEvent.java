/*
 * Carries a track code and a session id as final strings.
 */
package com.lorleren.Afrinolly.events;

public class GenerateTrackingEvent {

    public final String trackCode;
    public final String sessionId;
    public GenerateTrackingEvent(String trackcode, String sessionId) {
        this.trackCode = trackcode;
        this.sessionId = sessionId;
    }
}
