/*
 * Moves WineStyleLevelUp objects to and from the key-only WINE_STYLE_LEVEL_UP table using
 * greenDAO's AbstractDao. Writes go through bindValues, which binds the id as parameter 1 or
 * leaves it NULL; reads go through readKey and readEntity at cursor column offset+0. When the id
 * was null, updateKeyAfterInsert afterwards copies the row id SQLite assigned into the entity.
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
 * DAO for table "WINE_STYLE_LEVEL_UP".
 */
public class WineStyleLevelUpDao extends AbstractDao<WineStyleLevelUp, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL_UP";

    /**
     * Properties of entity WineStyleLevelUp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineStyleLevelUpDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; the single INTEGER PRIMARY KEY
        // column doubles as SQLite's row id.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_LEVEL_UP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the plain DROP TABLE makes SQLite report an error when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_LEVEL_UP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleLevelUp entity) {
        // Clearing resets the binding, so an entity with a null id is inserted with a NULL key and
        // receives a generated one.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleLevelUp entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is at offset+0 of this entity's columns; NULL is returned as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyleLevelUp readEntity(Cursor cursor, int offset) {
        WineStyleLevelUp entity = new WineStyleLevelUp();
        // Delegates to the filling overload so that creation and refresh read the same column.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleLevelUp entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleLevelUp entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it on the entity keeps the in-memory
        // key equal to the stored one.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineStyleLevelUp entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleLevelUp entity) {
        // Requires a non-null entity; returns false only while the object has not been given a
        // key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks instances as modifiable, so the base DAO may write keys and re-read values into
        // them.
        return true;
    }

}
