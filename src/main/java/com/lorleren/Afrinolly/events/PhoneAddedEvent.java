package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;

/**
 * Carries whether a phone was added, plus any ApiError.
 */
public class PhoneAddedEvent {
    public boolean added;
    public ApiError error;

    public PhoneAddedEvent(boolean added, ApiError error) {
        this.added = added;
        this.error = error;
    }
}
