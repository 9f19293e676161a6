/*
 * Maps ActionDb objects to and from the ACTION_DB table through the hooks that greenDAO's
 * AbstractDao calls. The Properties ordinals, the bind positions in bindValues and the read
 * offsets in readEntity all follow the same column order, so a change to one must be made in all
 * three. The key column _id is an SQLite INTEGER PRIMARY KEY, so an insert without an id lets
 * SQLite pick one, and updateKeyAfterInsert copies it back. createTable and dropTable are static
 * and work on a Database without any DAO instance.
 */
package com.lorleren.Afrinolly.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_DB", in the form greenDAO's generator gives.
 */
public class ActionDbDao extends AbstractDao<ActionDb, Long> {

    public static final String TABLENAME = "ACTION_DB";

    /**
     * Properties of entity ActionDb. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark _id as the key; each ordinal is the bind
         * position minus one and the read offset from the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property ContentId = new Property(2, Integer.class, "contentId", false, "CONTENT_ID");
        public final static Property Action = new Property(3, String.class, "action", false, "ACTION");
    }

    public ActionDbDao(DaoConfig config) {
        super(config);
    }

    public ActionDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "ACTION_DB" and succeeds when
        // the table is already there; with false a second call fails.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" TEXT," +
                "\"CONTENT_ID\" INTEGER," +
                "\"ACTION\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionDb entity) {
        // Cleared first because one statement is reused across rows; a null field then stays
        // unbound, which SQLite binds as NULL instead of the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        Integer contentId = entity.getContentId();
        if (contentId != null) {
            // The Integer widens to long for binding and is read back with getInt in readEntity.
            stmt.bindLong(3, contentId);
        }
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ActionDb readEntity(Cursor cursor, int offset) {
        ActionDb entity = new ActionDb();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionDb entity, int offset) {
        // offset is the cursor column that holds _id; with offset 0 the four fields come from
        // columns 0 to 3.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionDb entity, long rowId) {
        // Copies the row id SQLite chose into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ActionDb entity) {
        // Expects a non-null entity, whereas getKey returns null when given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
