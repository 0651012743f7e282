/*
 * Reads and writes WineryReview objects against the WINERY_REVIEW table, whose only column is the
 * integer key _id. greenDAO calls bindValues to fill insert and update statements, readKey and
 * readEntity to turn cursor rows into objects, and updateKeyAfterInsert to give a newly inserted
 * entity the row id SQLite chose for it. Because the key is the whole row, a null id on insert
 * simply asks SQLite for a fresh one.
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
 * DAO for table "WINERY_REVIEW".
 */
public class WineryReviewDao extends AbstractDao<WineryReview, Long> {

    public static final String TABLENAME = "WINERY_REVIEW";

    /**
     * Properties of entity WineryReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to cursor offset+0 and statement parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public WineryReviewDao(DaoConfig config) {
        super(config);
    }

    public WineryReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there; with
        // false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineryReview entity) {
        // Clearing drops the previous entity's id from the reused statement, so a null id here
        // binds as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineryReview entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineryReview readEntity(Cursor cursor, int offset) {
        WineryReview entity = new WineryReview();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryReview entity, int offset) {
        // The entity passed in is overwritten in place; a NULL _id yields null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineryReview entity, long rowId) {
        // Example: row id 3 becomes entity.id 3 and is returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineryReview entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryReview entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
