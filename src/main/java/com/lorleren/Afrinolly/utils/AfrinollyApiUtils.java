/*
 * Caches API responses in the ContentDb table, keyed by request URL, with the time each result was
 * stored. getContentFromDb finds a cached row and addContentToDb inserts one. updateDbContent
 * combines them as update-or-insert, refreshing the stored date either way.
 */
package com.lorleren.Afrinolly.utils;

import android.util.Log;

import com.lorleren.Afrinolly.db.ContentDb;
import com.lorleren.Afrinolly.db.ContentDbDao;
import com.lorleren.Afrinolly.db.DaoSession;

import java.util.Date;
import java.util.List;

public class AfrinollyApiUtils {

    private ContentDbDao contentDbDao;
    private DaoSession daoSession;

    public AfrinollyApiUtils(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.contentDbDao = this.daoSession.getContentDbDao();
    }

    /**
     * Returns true once the row is inserted.
     */
    public boolean addContentToDb(String url, String result) {
        ContentDb contentDb = new ContentDb();
        contentDb.setUrl(url);
        contentDb.setResult(result);
        // The stored date lets callers judge how old a cached result is.
        contentDb.setDateInput(new Date());

        contentDbDao.insert(contentDb);
        Log.d("Api Content", "Inserted new content, ID: " + contentDb.getId());

        // Relies on the insert writing the generated key back into the entity; a null ID means no
        // key was assigned.
        return contentDb.getId() != null;
    }

    public ContentDb getContentFromDb(String url) {
        List<ContentDb> contents = contentDbDao
                .queryBuilder()
                .where(ContentDbDao.Properties.Url.eq(url))
                .list();
        ContentDb apiResult = null;
        // When several rows share the URL, only the first returned by the query is used; no match
        // returns null.
        if (contents.size() > 0) {
            apiResult = contents.get(0);
            Log.d("Api Content", "Get new content, ID: " + apiResult.getId());

        }
        return apiResult;
    }

    /**
     * Returns false only when no row exists and create is false; e.g. a new URL with create true
     * inserts a row and returns true.
     */
    public boolean updateDbContent(String url, String result, boolean create) {
        ContentDb apiResult = getContentFromDb(url);
        if (apiResult != null) {

            apiResult.setResult(result);
            apiResult.setDateInput(new Date());

            contentDbDao.update(apiResult);
        } else if (create) {
            addContentToDb(url, result);
        } else
            return false;
        return true;
    }

    public boolean clearContentDb() {
        // Removes every cached row; the returned value is a constant false either way.
        contentDbDao.deleteAll();
        return false;
    }

    public String getContentFromServer(String url) {
        return null;
    }
}
