/*
 * Maps FollowingReview objects to the four-column FOLLOWING_REVIEW table for greenDAO's
 * AbstractDao, and wires each attached entity to the DaoSession so that its getReview link can
 * load. bindValues fills statement slots 1 to 4 for writes, and readEntity takes columns offset to
 * offset+3 for reads. The column order is repeated in Properties, the CREATE TABLE text and the
 * bind and read code, and all of them must agree. Only the constructor that takes a DaoSession
 * stores it. With the one-argument constructor, attached entities get a null session, and
 * getReview throws whenever it needs to load.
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
 * DAO for table "FOLLOWING_REVIEW".
 */
public class FollowingReviewDao extends AbstractDao<FollowingReview, Long> {

    public static final String TABLENAME = "FOLLOWING_REVIEW";

    /**
     * Properties of entity FollowingReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, Long.class, "reviewId", false, "REVIEW_ID");
        public final static Property WineId = new Property(2, Long.class, "wineId", false, "WINE_ID");
        /**
         * REVIEW_LOCAL_ID holds the key that FollowingReview.getReview passes to ReviewDao.load.
         * It is a separate column from REVIEW_ID.
         */
        public final static Property Review_local_id = new Property(3, Long.class, "review_local_id", false, "REVIEW_LOCAL_ID");
    }

    /**
     * Passed to each entity in attachEntity. It stays null when the DAO is built with the
     * one-argument constructor.
     */
    private DaoSession daoSession;

    public FollowingReviewDao(DaoConfig config) {
        super(config);
    }

    public FollowingReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // review_local_id is stored as a plain INTEGER column; the link to Review exists only in
        // code.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWING_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"REVIEW_ID\" INTEGER," + // 1: reviewId
                "\"WINE_ID\" INTEGER," + // 2: wineId
                "\"REVIEW_LOCAL_ID\" INTEGER);"); // 3: review_local_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWING_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowingReview entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values in
        // slots that are left unbound for null fields.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long reviewId = entity.reviewId;
        if (reviewId != null) {
            // Slots are 1-based, so column index 1 goes to slot 2.
            stmt.bindLong(2, reviewId);
        }

        Long wineId = entity.wineId;
        if (wineId != null) {
            stmt.bindLong(3, wineId);
        }

        Long review_local_id = entity.review_local_id;
        if (review_local_id != null) {
            stmt.bindLong(4, review_local_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowingReview entity) {
        // Must bind the same slots as the DatabaseStatement variant above.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long reviewId = entity.reviewId;
        if (reviewId != null) {
            stmt.bindLong(2, reviewId);
        }

        Long wineId = entity.wineId;
        if (wineId != null) {
            stmt.bindLong(3, wineId);
        }

        Long review_local_id = entity.review_local_id;
        if (review_local_id != null) {
            stmt.bindLong(4, review_local_id);
        }
    }

    @Override
    protected final void attachEntity(FollowingReview entity) {
        // The superclass step runs first. The session is then handed over so that getReview can
        // reach ReviewDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowingReview readEntity(Cursor cursor, int offset) {
        FollowingReview entity = new FollowingReview();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FollowingReview entity, int offset) {
        // Each column is null-checked first so that a NULL value stays null instead of being read
        // as a number.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.reviewId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.wineId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // Index 3 matches the fourth column in CREATE TABLE and slot 4 in bindValues.
        entity.review_local_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
     }

    @Override
    protected final Long updateKeyAfterInsert(FollowingReview entity, long rowId) {
        // Stores the row id from the insert. Because _id is INTEGER PRIMARY KEY, the row id and
        // the key are the same value, for example 9.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(FollowingReview entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FollowingReview entity) {
        // Expects a non-null entity. Returns false while id is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls accept these entities.
        return true;
    }

}
