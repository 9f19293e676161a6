package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;

/**
 * Carries the register type, the User and an ApiError from registration. Fields are public and may
 * be null.
 */
public class RegisterUserEvent {
    public User user;
    public ApiError error;
    public String registerType;

    public RegisterUserEvent(String registerType, User user, ApiError error) {
        this.registerType = registerType;
        this.user = user;
        this.error = error;
    }
}
