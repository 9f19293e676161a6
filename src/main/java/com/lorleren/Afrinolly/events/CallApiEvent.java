/*
 * Carries a single URL path string for an API call request.
 */
package com.lorleren.Afrinolly.events;

public class CallApiEvent {
    public final String urlPath;
    public CallApiEvent(String urlPath) {
        this.urlPath = urlPath;
    }
}
