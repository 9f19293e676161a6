package com.lorleren.Afrinolly.models;

import java.util.List;

/**
 * The "result" of a content reply: a list (data), a layer (resultLayer) or an error.
 */
public class Result extends JsonParcelable {
    public int success;
    public int num;
    public List<Content> data;
    public ResultLayer resultLayer;
    public ApiError error;

    public static final Creator<Result> CREATOR = creator(Result.class);
}
