/*
 * Plain data holder of one int and four string fields, no behaviour.
 */
package com.lorleren.Afrinolly.models;

public class MessageSQS {
    public String action;
    public int content_id;
    public String content_type;
    public String afrinolly_id;
    public String tracking_code;
}
