/*
 * Keeps WineryStatistics objects in the WINERY_STATISTICS table, which holds nothing but the key
 * column _id. Both bindValues overloads write the id as parameter 1, one for greenDAO's statement
 * wrapper and one for Android's SQLiteStatement; both readEntity overloads read it from offset+0,
 * the two-argument form building a fresh entity first. After an insert, updateKeyAfterInsert
 * copies the row id SQLite assigned back into the entity so later updates and deletes find its
 * row.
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
 * DAO for table "WINERY_STATISTICS".
 */
public class WineryStatisticsDao extends AbstractDao<WineryStatistics, Long> {

    public static final String TABLENAME = "WINERY_STATISTICS";

    /**
     * Properties of entity WineryStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; "_id" is the name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineryStatisticsDao(DaoConfig config) {
        super(config);
    }

    public WineryStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineryStatistics entity) {
        // A statement can be reused for many entities, so earlier bindings are cleared before this
        // one's id is bound or left NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineryStatistics entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineryStatistics readEntity(Cursor cursor, int offset) {
        WineryStatistics entity = new WineryStatistics();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryStatistics entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineryStatistics entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineryStatistics entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryStatistics entity) {
        return entity.id != null;
    }

    /**
     * Updates are allowed, so greenDAO may write an existing row again by its key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
