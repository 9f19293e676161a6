package com.lorleren.Afrinolly.db;

import java.util.Date;

/**
 * A named setting (e.g. a country's Location JSON under its ISO-2 code), with the time it was
 * stored.
 */
public class SettingsDb {
    private Long id;
    private String name;
    private String content;
    private Date dateInput;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDateInput() {
        return dateInput;
    }

    public void setDateInput(Date dateInput) {
        this.dateInput = dateInput;
    }
}
