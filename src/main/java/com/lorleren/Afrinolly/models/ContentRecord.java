package com.lorleren.Afrinolly.models;

/**
 * A title the user may play or download (id and type of the record), with the play url and
 * session id that record/url gives. expireDate is epoch seconds as text. normalContentId is the
 * content's own id, -1 when the reply has none.
 */
public class ContentRecord extends JsonParcelable {
    public int id;
    public String type;
    public String playType;
    public String payDate;
    public String payType;
    public String expireDate;
    public String payCode;
    public String sid;
    public String url;
    public int normalContentId = -1;
    public String contentPix;
    public String contentTitle;

    public static final Creator<ContentRecord> CREATOR = creator(ContentRecord.class);
}
