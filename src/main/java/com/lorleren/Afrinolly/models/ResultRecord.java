package com.lorleren.Afrinolly.models;

import java.util.List;

/**
 * The "result" of a record reply: a list (data), one record (dataObject), and any error.
 */
public class ResultRecord extends JsonParcelable {
    public int success;
    public int num;
    public List<ContentRecord> data;
    public ContentRecord dataObject;
    public ApiError error;

    public static final Creator<ResultRecord> CREATOR = creator(ResultRecord.class);
}
