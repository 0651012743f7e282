/*
 * Stores WineStyleRelated objects in the three-column WINE_STYLE_RELATED table through greenDAO's
 * AbstractDao. The base class calls bindValues to turn id, style_id and related_id into statement
 * parameters 1 to 3, and readKey and readEntity to read cursor columns offset+0 to offset+2 back
 * into fields. Null fields travel as SQL NULL in both directions. After an insert with a null id,
 * updateKeyAfterInsert records the row id SQLite assigned, so later updates and deletes find the
 * row by that key.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WINE_STYLE_RELATED".
 */
public class WineStyleRelatedDao extends AbstractDao<WineStyleRelated, Long> {

    public static final String TABLENAME = "WINE_STYLE_RELATED";

    /**
     * Properties of entity WineStyleRelated.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order used everywhere below: cursor offset is
         * offset+ordinal and bind index is ordinal+1, so RELATED_ID is column 2 and parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Related_id = new Property(2, Long.class, "related_id", false, "RELATED_ID");
    }

    public WineStyleRelatedDao(DaoConfig config) {
        super(config);
    }

    public WineStyleRelatedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both id columns are plain INTEGER without constraints, so any value or NULL is accepted;
        // only _id is the primary key and row id.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_RELATED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"RELATED_ID\" INTEGER);"); // 2: related_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_RELATED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleRelated entity) {
        // Clearing first means each field skipped for being null is stored as NULL, not a value
        // left over from an earlier entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            // Bind indexes are one-based, one higher than the Properties ordinal, so style_id with
            // ordinal 1 binds at 2.
            stmt.bindLong(2, style_id);
        }

        Long related_id = entity.related_id;
        if (related_id != null) {
            // related_id, ordinal 2, binds at 3.
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleRelated entity) {
        // Same mapping as the DatabaseStatement overload, for raw SQLiteStatement objects; both
        // must change together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long related_id = entity.related_id;
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyleRelated readEntity(Cursor cursor, int offset) {
        WineStyleRelated entity = new WineStyleRelated();
        readEntity(cursor, entity, offset);
        // Returns a fresh object filled by the overload below.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleRelated entity, int offset) {
        // Each column is tested with isNull first because getLong would turn NULL into 0; with
        // offset 3, for instance, the three fields come from cursor columns 3, 4 and 5.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.style_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.related_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleRelated entity, long rowId) {
        // Example: inserting an entity with id null that becomes row 12 sets entity.id to 12 and
        // returns 12.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineStyleRelated entity) {
        // Tolerates a null entity by returning a null key.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleRelated entity) {
        // Unlike getKey, this needs a non-null entity; it is false only when id is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base DAO that it may write into existing WineStyleRelated instances.
        return true;
    }

}
