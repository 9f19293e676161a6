/*
 * Pairs a User with an ApiError for email verification. Both are public mutable fields.
 */
package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;

public class VerifyEmailEvent {
    public User user;
    public ApiError error;

    public VerifyEmailEvent(User user, ApiError error) {
        this.user = user;
        this.error = error;
    }
}
