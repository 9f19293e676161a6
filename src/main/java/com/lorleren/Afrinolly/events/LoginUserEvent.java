package com.lorleren.Afrinolly.events;

import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;

/**
 * Carries the register type, the User and an ApiError from a login. Fields are public, mutable and
 * unchecked.
 */
public class LoginUserEvent {
    public User user;
    public ApiError error;
    public String registerType;

    public LoginUserEvent(String registerType, User user, ApiError error) {
        this.registerType = registerType;
        this.user = user;
        this.error = error;
    }
}
