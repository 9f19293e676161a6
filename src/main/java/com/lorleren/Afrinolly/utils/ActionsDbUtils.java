/*
 * Records and queries user actions on content in the ActionDb table through a greenDAO session.
 * Type and action are lowercased both when stored and when looked up, so "Like" and "like" match
 * the same row.
 */
package com.lorleren.Afrinolly.utils;

import android.util.Log;

import com.lorleren.Afrinolly.db.ActionDb;
import com.lorleren.Afrinolly.db.ActionDbDao;
import com.lorleren.Afrinolly.db.DaoSession;

import java.util.List;

public class ActionsDbUtils {

    private ActionDbDao actionDbDao;
    private DaoSession daoSession;

    public ActionsDbUtils(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is fetched once from the session and reused by both methods.
        this.actionDbDao = this.daoSession.getActionDbDao();
    }

    public boolean addActionToDb(String type, int contentId, String action) {
        ActionDb actionDb = new ActionDb();
        // type and action must be non-null, or toLowerCase throws a NullPointerException.
        actionDb.setType(type.toLowerCase());
        actionDb.setContentId(contentId);
        actionDb.setAction(action.toLowerCase());

        // insert returns the new row ID, so a positive value means the row was stored.
        return actionDbDao.insert(actionDb) > 0;
    }

    /**
     * Returns true when at least one stored row matches all three values, lowercased as they are
     * stored.
     */
    public boolean hasPerformedActionOnContent(String type, int contentId, String action) {
        List<ActionDb> actions = actionDbDao
                .queryBuilder()
                .where(ActionDbDao.Properties.Type.eq(type.toLowerCase()), ActionDbDao.Properties.ContentId.eq(contentId), ActionDbDao.Properties.Action.eq(action.toLowerCase()))
                .list();
        if (actions.size() > 0) {
            Log.i("Action", "Action "+action+" already taken on "+type+" "+contentId);
            return true;
        } else
            return false;
    }
}
