package com.lorleren.Afrinolly.models;

/**
 * An error a reply carries, or one a job makes (100: no answer, 101: an empty list).
 */
public class ApiError extends JsonParcelable {
    public int type;
    public String message;

    public static final Creator<ApiError> CREATOR = creator(ApiError.class);
}
