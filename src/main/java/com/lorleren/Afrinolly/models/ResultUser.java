package com.lorleren.Afrinolly.models;

/**
 * The "result" of a user reply: a User (data), a scalar (dataString) or an error.
 */
public class ResultUser extends JsonParcelable {
    public int success;
    public int num;
    public User data;
    public String dataString;
    public ApiError error;

    public static final Creator<ResultUser> CREATOR = creator(ResultUser.class);
}
