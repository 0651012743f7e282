/*
 * Stores LatestReview entities in a three-column table keyed by _id, with WINE_ID and
 * REVIEW_LOCAL_ID as nullable integers. bindValues writes the fields at parameter indices 1 to 3,
 * and readEntity reads them from cursor offsets offset+0 to offset+2, matching the Properties
 * ordinals. The base class calls updateKeyAfterInsert to store the new rowid in id. It calls
 * attachEntity to give each entity the session that getReview needs.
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
 * DAO for table "LATEST_REVIEW".
 */
public class LatestReviewDao extends AbstractDao<LatestReview, Long> {

    public static final String TABLENAME = "LATEST_REVIEW";

    /**
     * Properties of entity LatestReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineId = new Property(1, Long.class, "wineId", false, "WINE_ID");
        /**
         * REVIEW_LOCAL_ID is the value LatestReview.getReview passes to the review DAO's load.
         */
        public final static Property Review_local_id = new Property(2, Long.class, "review_local_id", false, "REVIEW_LOCAL_ID");
    }

    /**
     * Kept so attachEntity can pass it on; with the one-argument constructor it stays null, and
     * attached entities then cannot resolve getReview.
     */
    private DaoSession daoSession;

    public LatestReviewDao(DaoConfig config) {
        super(config);
    }

    public LatestReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, running this against an existing table fails with an SQL error;
        // true makes repeat calls harmless.
        db.execSQL("CREATE TABLE " + constraint + "\"LATEST_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"WINE_ID\" INTEGER," + // 1: wineId
                "\"REVIEW_LOCAL_ID\" INTEGER);"); // 2: review_local_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LATEST_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatestReview entity) {
        // Every null field below is skipped, so this reset is what makes it bind as NULL rather
        // than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // An unbound id on insert lets SQLite pick the rowid, which updateKeyAfterInsert then
            // copies back.
            stmt.bindLong(1, id);
        }

        Long wineId = entity.wineId;
        if (wineId != null) {
            stmt.bindLong(2, wineId);
        }

        Long review_local_id = entity.review_local_id;
        if (review_local_id != null) {
            stmt.bindLong(3, review_local_id);
        }
    }

    /**
     * Applies the same binding to a raw Android statement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LatestReview entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineId = entity.wineId;
        if (wineId != null) {
            stmt.bindLong(2, wineId);
        }

        Long review_local_id = entity.review_local_id;
        if (review_local_id != null) {
            stmt.bindLong(3, review_local_id);
        }
    }

    @Override
    protected final void attachEntity(LatestReview entity) {
        super.attachEntity(entity);
        // Done after the base registration, so getReview can reach the review DAO through the
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset locates the entity's first column, so the same reader works on a cursor that
        // carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LatestReview readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the overload below, so the column mapping is
        // written once.
        LatestReview entity = new LatestReview();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LatestReview entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.wineId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.review_local_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(LatestReview entity, long rowId) {
        // For example, rowId 21 from the insert sets entity.id to 21 and is returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LatestReview entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LatestReview entity) {
        // entity must not be null here.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh existing rows.
        return true;
    }

}
