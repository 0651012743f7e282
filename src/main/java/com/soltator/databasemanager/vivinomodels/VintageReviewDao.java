/*
 * Maps VintageReview objects to the single-column VINTAGE_REVIEW table for greenDAO's AbstractDao.
 * The static createTable and dropTable methods build and remove the schema. The two bindValues
 * methods copy an entity's id into a prepared statement for writes. readKey and readEntity copy
 * the id back from a cursor row, starting at a given column offset. After an insert,
 * updateKeyAfterInsert stores the row id SQLite assigned in the entity, so getKey and hasKey see
 * it.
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
 * DAO for table "VINTAGE_REVIEW".
 */
public class VintageReviewDao extends AbstractDao<VintageReview, Long> {

    public static final String TABLENAME = "VINTAGE_REVIEW";

    /**
     * Properties of entity VintageReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor column offset+0 and to statement parameter 1; true marks this
         * property as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VintageReviewDao(DaoConfig config) {
        super(config);
    }

    public VintageReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VintageReview entity) {
        // Clearing first resets every parameter to NULL, so a reused statement never keeps a
        // previous entity's id when this entity's id is null.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id leaves parameter 1 NULL; because _id is INTEGER PRIMARY KEY, SQLite then picks
        // the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VintageReview entity) {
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
    public VintageReview readEntity(Cursor cursor, int offset) {
        VintageReview entity = new VintageReview();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageReview entity, int offset) {
        // Fills a caller-supplied entity in place; the two-argument readEntity uses it to fill a
        // new VintageReview.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(VintageReview entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(VintageReview entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageReview entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
