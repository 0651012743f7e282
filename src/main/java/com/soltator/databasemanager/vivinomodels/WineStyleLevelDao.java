/*
 * Persists WineStyleLevel objects in the single-column WINE_STYLE_LEVEL table via greenDAO's
 * AbstractDao. The base class drives every step: bindValues turns the id into statement parameter
 * 1, readKey and readEntity read it from cursor column offset+0, and updateKeyAfterInsert writes
 * the generated row id into the entity. Since the only column is the key, a row carries nothing
 * besides its identity.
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
 * DAO for table "WINE_STYLE_LEVEL".
 */
public class WineStyleLevelDao extends AbstractDao<WineStyleLevel, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL";

    /**
     * Properties of entity WineStyleLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineStyleLevelDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The table has just the _id column, declared INTEGER PRIMARY KEY so SQLite fills it with
        // the row id when it is inserted as NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_LEVEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleLevel entity) {
        // After clearing, parameter 1 stays NULL when id is null, which lets the insert obtain a
        // new key from SQLite.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleLevel entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column maps to a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyleLevel readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        WineStyleLevel entity = new WineStyleLevel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleLevel entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleLevel entity, long rowId) {
        // Example: an entity inserted with id null that lands in row 7 ends with entity.id equal
        // to 7, and 7 is returned as its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineStyleLevel entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleLevel entity) {
        // Dereferences entity without a check, so the caller must pass a non-null object.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
