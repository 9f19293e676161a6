package com.lorleren.Afrinolly.db;

import java.util.Date;

/**
 * A cached API reply (result) for a request url, with the time it was stored.
 */
public class ContentDb {
    private Long id;
    private String url;
    private String result;
    private Date dateInput;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Date getDateInput() {
        return dateInput;
    }

    public void setDateInput(Date dateInput) {
        this.dateInput = dateInput;
    }
}
