package com.lorleren.Afrinolly.events;

/**
 * Wraps one final message string.
 */
public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
