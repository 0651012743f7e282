/*
 * Maps WineSearchHistory entities to the WINE_SEARCH_HISTORY table. The table has two columns: an
 * optional integer primary key named _id and a nullable TEXT column. Binding and reading use the
 * entity's public id and text fields directly, and a null maps to SQL NULL in either direction.
 * When an entity is inserted without an id, the row id SQLite assigns is copied back through
 * updateKeyAfterInsert, after which hasKey reports true.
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
 * DAO for table "WINE_SEARCH_HISTORY".
 */
public class WineSearchHistoryDao extends AbstractDao<WineSearchHistory, Long> {

    public static final String TABLENAME = "WINE_SEARCH_HISTORY";

    /**
     * Properties of entity WineSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
    }

    public WineSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public WineSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column has no NOT NULL, so an insert that leaves it NULL gets a rowid chosen by
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TEXT\" TEXT);"); // 1: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineSearchHistory entity) {
        // Clearing first makes a field skipped for null bind as NULL rather than keep an earlier
        // value on this statement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.text;
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineSearchHistory entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.text;
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineSearchHistory readEntity(Cursor cursor, int offset) {
        WineSearchHistory entity = new WineSearchHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineSearchHistory entity, int offset) {
        // offset + 0 is _id and offset + 1 is TEXT, the same order as createTable and Properties.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.text = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineSearchHistory entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineSearchHistory entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineSearchHistory entity) {
        // True only once id is non-null, whether the caller set it or it was written back after
        // insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
