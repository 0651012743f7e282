/*
 * Maps ActivityStatistics entities, each an id plus nullable comment and like counts, to the
 * ACTIVITY_STATISTICS table through greenDAO's AbstractDao hooks. bindValues writes each field at
 * an index one above its Properties ordinal, and readEntity reads it from the cursor offset plus
 * that same ordinal. After an insert, the SQLite row id becomes the entity's id. attachEntity
 * gives each managed entity the stored DaoSession, and the entity's refresh depends on that
 * session.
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
 * DAO for table "ACTIVITY_STATISTICS".
 */
public class ActivityStatisticsDao extends AbstractDao<ActivityStatistics, Long> {

    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    /**
     * Properties of entity ActivityStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must stay in step with the column order in createTable, the bind indexes
         * and the offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Comments_count = new Property(1, Integer.class, "comments_count", false, "COMMENTS_COUNT");
        public final static Property Likes_count = new Property(2, Integer.class, "likes_count", false, "LIKES_COUNT");
    }

    /**
     * This is null after the one-argument constructor. Entities attached in that case get a null
     * session, so their myDao stays null and refresh throws DaoException.
     */
    private DaoSession daoSession;

    public ActivityStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"COMMENTS_COUNT\" INTEGER," + // 1: comments_count
                "\"LIKES_COUNT\" INTEGER);"); // 2: likes_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityStatistics entity) {
        // Clearing the bindings first means a null count is written as NULL and not as a value
        // from an earlier bind.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer comments_count = entity.comments_count;
        if (comments_count != null) {
            // The Integer is unboxed and widened to long for binding. readEntity reads it back
            // with getInt, so values written here stay within int range.
            stmt.bindLong(2, comments_count);
        }

        Integer likes_count = entity.likes_count;
        if (likes_count != null) {
            stmt.bindLong(3, likes_count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityStatistics entity) {
        // This overload must match the DatabaseStatement overload index for index, because
        // AbstractDao may bind through either one.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer comments_count = entity.comments_count;
        if (comments_count != null) {
            stmt.bindLong(2, comments_count);
        }

        Integer likes_count = entity.likes_count;
        if (likes_count != null) {
            stmt.bindLong(3, likes_count);
        }
    }

    @Override
    protected final void attachEntity(ActivityStatistics entity) {
        super.attachEntity(entity);
        // Here the entity receives a DaoSession, and its __setDaoSession looks up this DAO from
        // that session as myDao.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActivityStatistics readEntity(Cursor cursor, int offset) {
        ActivityStatistics entity = new ActivityStatistics();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActivityStatistics entity, int offset) {
        // With offset 0, the three columns are read from cursor indexes 0, 1 and 2. A NULL column
        // gives a null field, not 0.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.comments_count = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.likes_count = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(ActivityStatistics entity, long rowId) {
        // The row id is the _id value because _id is an INTEGER PRIMARY KEY, so the entity takes
        // the row id as its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ActivityStatistics entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityStatistics entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
