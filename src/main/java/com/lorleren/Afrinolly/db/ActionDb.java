/*
 * Holds one row of the ACTION_DB table; id is the row key, which ActionDbDao fills in after an
 * insert, and every field is a boxed type so that any column, the key included, can be null.
 */
package com.lorleren.Afrinolly.db;

/**
 * An action (like, share) the user took on a content of a type.
 */
public class ActionDb {
    private Long id;
    private String type;
    private Integer contentId;
    private String action;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
