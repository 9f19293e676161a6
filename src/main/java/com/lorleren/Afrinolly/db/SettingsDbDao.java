/*
 * Maps SettingsDb objects to rows of the SETTINGS_DB table and back. createTable and dropTable
 * manage the schema, and bindValues writes an entity into an insert or update statement. The
 * readEntity methods rebuild an entity from a cursor row. One column order holds everywhere: _id,
 * NAME, CONTENT and DATE_INPUT sit at statement indexes 1 to 4 and cursor offsets offset to offset
 * + 3, matching the Property ordinals. A Date is stored as milliseconds since the epoch.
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

import java.util.Date;

/**
 * DAO for table "SETTINGS_DB", in the form greenDAO's generator gives.
 */
public class SettingsDbDao extends AbstractDao<SettingsDb, Long> {

    public static final String TABLENAME = "SETTINGS_DB";

    /**
     * Properties of entity SettingsDb. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in a row and must match the offsets read in
         * readEntity. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property DateInput = new Property(3, Date.class, "dateInput", false, "DATE_INPUT");
    }

    public SettingsDbDao(DaoConfig config) {
        super(config);
    }

    public SettingsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting an entity with a null
        // id lets SQLite assign one. updateKeyAfterInsert then copies it back.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"DATE_INPUT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTINGS_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingsDb entity) {
        // Null fields are skipped rather than bound, so their slots stay NULL. Clearing first
        // keeps a skipped slot from holding a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        Date dateInput = entity.getDateInput();
        if (dateInput != null) {
            // For example, a Date 1500 ms after the epoch is stored as 1500, and readEntity turns
            // it back with new Date(1500).
            stmt.bindLong(4, dateInput.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingsDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first makes a NULL key come back as null instead of being read as a
        // number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SettingsDb readEntity(Cursor cursor, int offset) {
        SettingsDb entity = new SettingsDb();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SettingsDb entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateInput(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SettingsDb entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SettingsDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SettingsDb entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
