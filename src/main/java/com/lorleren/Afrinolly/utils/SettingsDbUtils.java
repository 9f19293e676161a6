/*
 * Stores named text settings as rows through a DAO taken from the given session, and stamps each
 * row with the time it was last written. Reads look up rows by name and take only the first match.
 * Updates go through that same lookup, so after duplicate inserts only the first row for a name is
 * ever changed.
 */
package com.lorleren.Afrinolly.utils;

import android.util.Log;

import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.db.SettingsDb;
import com.lorleren.Afrinolly.db.SettingsDbDao;

import java.util.Date;
import java.util.List;

public class SettingsDbUtils {
    private SettingsDbDao settingsDbDao;
    private DaoSession daoSession;


    public SettingsDbUtils(DaoSession daoSession){
        this.daoSession = daoSession;
        settingsDbDao = daoSession.getSettingsDbDao();
    }

    /**
     * Always inserts a new row, even when one with this name already exists; added is true when
     * the DAO's insert returns a value above zero.
     */
    public boolean addSettingsToDb(String name, String content){
        boolean added = false;
        SettingsDb settings = new SettingsDb();

        settings.setName(name);
        settings.setContent(content);
        settings.setDateInput(new Date());

        added = settingsDbDao.insert(settings) > 0;

        Log.d("Settings added", "Inserted new settings, Name: " + settings.getName());
        return added;
    }

    /**
     * Returns the first row with the given name, or null when none matches. Any other rows with
     * the same name are ignored.
     */
    public SettingsDb getSettingsFromDb(String name){
        SettingsDb settings;

        List<SettingsDb> settingsDbs = settingsDbDao.queryBuilder()
                .where(SettingsDbDao.Properties.Name.eq(name))
                .list();

        if(settingsDbs.size() > 0){
            settings = settingsDbs.get(0);
            Log.i("Settings retrieved", "Get Seetings, Name: " + settings.getName());
        }
        else {
            settings = null;
        }

        return settings;
    }

    /**
     * Returns false only when no row has this name and add is false; in every other case it is
     * true, including when a new row is inserted.
     */
    public boolean updateDbSettings(String name, String content, boolean add){
        boolean updated = true;

        SettingsDb settingsDb = getSettingsFromDb(name);
        if (settingsDb != null){
            settingsDb.setContent(content);
            settingsDb.setDateInput(new Date());

            settingsDbDao.update(settingsDb);
        }
        else{
            if ( add ){
                addSettingsToDb(name, content);
            }
            else {
                updated = false;
            }
        }

        return updated;
    }
}
