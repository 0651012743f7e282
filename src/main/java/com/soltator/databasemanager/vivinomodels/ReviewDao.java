/*
 * ReviewDao maps Review to the REVIEW table through greenDAO's AbstractDao, with local_id as the
 * Long key. Properties gives each column's ordinal, and one order runs through every step:
 * createTable, both bindValues methods and readEntity. The bind index is the ordinal plus one, and
 * the cursor column is offset plus the ordinal. After an insert, updateKeyAfterInsert copies the
 * row id into local_id. attachEntity then hands the session to the entity so its lazy relation
 * getters and its refresh and update calls can work. Dates are stored as epoch milliseconds, and
 * the rating is stored as a double.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "REVIEW".
 */
public class ReviewDao extends AbstractDao<Review, Long> {

    public static final String TABLENAME = "REVIEW";

    /**
     * Properties of entity Review.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * Local_id is flagged as the key, and it maps to column _id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property VintageId = new Property(3, Long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property ActivityId = new Property(4, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property User_vintage_id = new Property(5, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Created_at = new Property(6, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Language = new Property(7, String.class, "language", false, "LANGUAGE");
        public final static Property Note = new Property(8, String.class, "note", false, "NOTE");
        public final static Property Rating = new Property(9, Float.class, "rating", false, "RATING");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attached entities get a null session.
     */
    private DaoSession daoSession;

    public ReviewDao(DaoConfig config) {
        super(config);
    }

    public ReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, which is what lets updateKeyAfterInsert
        // take the row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"VINTAGE_ID\" INTEGER," + // 3: vintageId
                "\"ACTIVITY_ID\" INTEGER," + // 4: activityId
                "\"USER_VINTAGE_ID\" INTEGER," + // 5: user_vintage_id
                "\"CREATED_AT\" INTEGER," + // 6: created_at
                "\"LANGUAGE\" TEXT," + // 7: language
                "\"NOTE\" TEXT," + // 8: note
                "\"RATING\" REAL);"); // 9: rating
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Review entity) {
        // A reused statement keeps its old bindings, so it is cleared first. A null field is then
        // left unbound and written as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            // The bind index is the property ordinal plus one: local_id has ordinal 0 and binds at
            // 1, and rating has ordinal 9 and binds at 10.
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long vintageId = entity.vintageId;
        if (vintageId != null) {
            stmt.bindLong(4, vintageId);
        }

        Long activityId = entity.activityId;
        if (activityId != null) {
            stmt.bindLong(5, activityId);
        }

        Long user_vintage_id = entity.user_vintage_id;
        if (user_vintage_id != null) {
            stmt.bindLong(6, user_vintage_id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // number.
            stmt.bindLong(7, created_at.getTime());
        }

        String language = entity.language;
        if (language != null) {
            stmt.bindString(8, language);
        }

        String note = entity.note;
        if (note != null) {
            stmt.bindString(9, note);
        }

        Float rating = entity.rating;
        if (rating != null) {
            // The Float is widened to a double for the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(10, rating);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Review entity) {
        // Must mirror the DatabaseStatement version index for index, or rows written through one
        // path would differ from rows written through the other.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long vintageId = entity.vintageId;
        if (vintageId != null) {
            stmt.bindLong(4, vintageId);
        }

        Long activityId = entity.activityId;
        if (activityId != null) {
            stmt.bindLong(5, activityId);
        }

        Long user_vintage_id = entity.user_vintage_id;
        if (user_vintage_id != null) {
            stmt.bindLong(6, user_vintage_id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }

        String language = entity.language;
        if (language != null) {
            stmt.bindString(8, language);
        }

        String note = entity.note;
        if (note != null) {
            stmt.bindString(9, note);
        }

        Float rating = entity.rating;
        if (rating != null) {
            stmt.bindDouble(10, rating);
        }
    }

    @Override
    protected final void attachEntity(Review entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which getReview_vintage, getReview_activity,
        // refresh and update all need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is property 0, so it is the first column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Review readEntity(Cursor cursor, int offset) {
        Review entity = new Review();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) {
        // The offset lets the same row be read from a wider cursor, as in a join, where the REVIEW
        // columns start past column 0.
        entity.local_id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.vintageId = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.activityId = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.user_vintage_id = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        // A NULL column gives a null Date instead of the epoch.
        entity.created_at = cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6));
        entity.language = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.note = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.rating = cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9);
     }

    @Override
    protected final Long updateKeyAfterInsert(Review entity, long rowId) {
        // Called after an insert: the generated row id becomes local_id and is returned as the
        // key.
        entity.local_id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Review entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.local_id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Review entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.local_id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO run updates on Review rows.
        return true;
    }

}
