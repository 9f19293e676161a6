package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;

/**
 * Holds a User and an ApiError. Both fields are public and may be reassigned by receivers.
 */
public class NoFacebookLoginEvent {
    public User user;
    public ApiError error;

    public NoFacebookLoginEvent(User user, ApiError error) {
        this.user = user;
        this.error = error;
    }
}
