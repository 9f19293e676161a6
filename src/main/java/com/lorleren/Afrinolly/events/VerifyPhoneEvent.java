/*
 * Pairs a User with an ApiError for phone verification. Both fields are public and writable.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;

public class VerifyPhoneEvent {
    public User user;
    public ApiError error;

    public VerifyPhoneEvent(User user, ApiError error) {
        this.user = user;
        this.error = error;
    }
}
