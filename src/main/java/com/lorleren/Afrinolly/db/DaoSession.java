/*
 * Builds one DAO for each of the three entity tables on a single database and hands them out
 * through getters. Each DAO gets its own copy of the master's DaoConfig, with an identity scope of
 * the requested type. Each entity class is also registered against its DAO.
 */
package com.lorleren.Afrinolly.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database, as greenDAO's generator gives it.
 */
public class DaoSession extends AbstractDaoSession {

    private final ContentDbDao contentDbDao;
    private final SettingsDbDao settingsDbDao;
    private final ActionDbDao actionDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives this session its own identity cache and leaves
        // the shared map's config untouched. The map must hold an entry for each DAO class, or
        // get() returns null and clone() throws NullPointerException; DaoMaster's constructor
        // registers all three.
        DaoConfig contentDbDaoConfig = daoConfigMap.get(ContentDbDao.class).clone();
        contentDbDaoConfig.initIdentityScope(type);
        contentDbDao = new ContentDbDao(contentDbDaoConfig, this);
        // Registering the entity class lets the session's generic methods such as insert(entity)
        // or load(class, key) find this DAO.
        registerDao(ContentDb.class, contentDbDao);

        DaoConfig settingsDbDaoConfig = daoConfigMap.get(SettingsDbDao.class).clone();
        settingsDbDaoConfig.initIdentityScope(type);
        settingsDbDao = new SettingsDbDao(settingsDbDaoConfig, this);
        registerDao(SettingsDb.class, settingsDbDao);

        DaoConfig actionDbDaoConfig = daoConfigMap.get(ActionDbDao.class).clone();
        actionDbDaoConfig.initIdentityScope(type);
        actionDbDao = new ActionDbDao(actionDbDaoConfig, this);
        registerDao(ActionDb.class, actionDbDao);
    }

    public ContentDbDao getContentDbDao() {
        return contentDbDao;
    }

    public SettingsDbDao getSettingsDbDao() {
        return settingsDbDao;
    }

    public ActionDbDao getActionDbDao() {
        return actionDbDao;
    }
}
