/*
 * Maps ContentDb objects to and from the CONTENT_DB table through the hooks that greenDAO's
 * AbstractDao calls. The Properties ordinals, the bind positions in bindValues and the read
 * offsets in readEntity follow one column order and must change together. dateInput has no date
 * column type in SQLite, so it is kept as an INTEGER of milliseconds and rebuilt into a Date on
 * reading. The key _id is an INTEGER PRIMARY KEY that SQLite assigns on insert when the entity has
 * none, and updateKeyAfterInsert stores it back into the entity.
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
 * DAO for table "CONTENT_DB", in the form greenDAO's generator gives.
 */
public class ContentDbDao extends AbstractDao<ContentDb, Long> {

    public static final String TABLENAME = "CONTENT_DB";

    /**
     * Properties of entity ContentDb. Can be used for QueryBuilder and for referencing column
     * names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Result = new Property(2, String.class, "result", false, "RESULT");
        /**
         * Declared as Date, while the column itself holds a long of milliseconds.
         */
        public final static Property DateInput = new Property(3, Date.class, "dateInput", false, "DATE_INPUT");
    }

    public ContentDbDao(DaoConfig config) {
        super(config);
    }

    public ContentDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left as it is; with false creating it a
        // second time fails.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"URL\" TEXT," +
                "\"RESULT\" TEXT," +
                "\"DATE_INPUT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_DB\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentDb entity) {
        // Cleared first because the statement is reused across rows, so a null field binds as NULL
        // instead of the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        Date dateInput = entity.getDateInput();
        if (dateInput != null) {
            // A Date is stored as its milliseconds since the epoch; a value of 1500 ms is stored
            // as 1500, and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(4, dateInput.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ContentDb readEntity(Cursor cursor, int offset) {
        ContentDb entity = new ContentDb();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContentDb entity, int offset) {
        // offset is the cursor column of _id; with offset 0 the fields come from columns 0 to 3,
        // and a NULL DATE_INPUT gives a null Date.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateInput(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContentDb entity, long rowId) {
        // Copies the row id SQLite chose into the entity, so later updates and deletes find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContentDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ContentDb entity) {
        // Expects a non-null entity, whereas getKey returns null when given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
