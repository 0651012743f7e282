/*
 * Maps UserStatistics objects to the USER_STATISTICS table for greenDAO. The static methods create
 * and drop the table. bindValues copies an entity's six fields into the numbered parameters of a
 * statement, and readEntity copies a cursor row back in the same column order. The _id column
 * holds the entity's id field as primary key, and after an insert it is filled from the new row
 * id. Entities that pass through attachEntity receive this DAO's session, which their refresh call
 * needs.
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
 * DAO for table "USER_STATISTICS".
 */
public class UserStatisticsDao extends AbstractDao<UserStatistics, Long> {

    /**
     * Table name as spelled in the CREATE TABLE and DROP TABLE statements below; those statements
     * and this constant must agree.
     */
    public static final String TABLENAME = "USER_STATISTICS";

    /**
     * Properties of entity UserStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It must match the column's position in
         * createTable, the bindValues parameter index minus one, and the cursor position after
         * offset in readEntity. Only Id is flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Activity_stories_count = new Property(1, Integer.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
        public final static Property Followers_count = new Property(2, Integer.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Followings_count = new Property(3, Integer.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public final static Property Ratings_count = new Property(4, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Wishlist_count = new Property(5, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * entities, so their refresh throws DaoException.
     */
    private DaoSession daoSession;

    public UserStatisticsDao(DaoConfig config) {
        super(config);
    }

    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACTIVITY_STORIES_COUNT\" INTEGER," + // 1: activity_stories_count
                "\"FOLLOWERS_COUNT\" INTEGER," + // 2: followers_count
                "\"FOLLOWINGS_COUNT\" INTEGER," + // 3: followings_count
                "\"RATINGS_COUNT\" INTEGER," + // 4: ratings_count
                "\"WISHLIST_COUNT\" INTEGER);"); // 5: wishlist_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStatistics entity) {
        // Resets every parameter to NULL first, so a null field skipped below is written as NULL
        // rather than as a value still bound from earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Parameters are 1-based, so ordinal 0 binds at index 1; the Integer counts below are
            // widened to long for bindLong.
            stmt.bindLong(1, id);
        }

        Integer activity_stories_count = entity.activity_stories_count;
        if (activity_stories_count != null) {
            stmt.bindLong(2, activity_stories_count);
        }

        Integer followers_count = entity.followers_count;
        if (followers_count != null) {
            stmt.bindLong(3, followers_count);
        }

        Integer followings_count = entity.followings_count;
        if (followings_count != null) {
            stmt.bindLong(4, followings_count);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            stmt.bindLong(5, ratings_count);
        }

        Integer wishlist_count = entity.wishlist_count;
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
    }

    /**
     * Same binding order as the DatabaseStatement overload, for a raw Android SQLiteStatement, so
     * a change to one overload must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStatistics entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer activity_stories_count = entity.activity_stories_count;
        if (activity_stories_count != null) {
            stmt.bindLong(2, activity_stories_count);
        }

        Integer followers_count = entity.followers_count;
        if (followers_count != null) {
            stmt.bindLong(3, followers_count);
        }

        Integer followings_count = entity.followings_count;
        if (followings_count != null) {
            stmt.bindLong(4, followings_count);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            stmt.bindLong(5, ratings_count);
        }

        Integer wishlist_count = entity.wishlist_count;
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
    }

    @Override
    protected final void attachEntity(UserStatistics entity) {
        // The base class handles the entity first; handing over the session afterwards lets the
        // entity's refresh find this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's block in the cursor, giving null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserStatistics readEntity(Cursor cursor, int offset) {
        UserStatistics entity = new UserStatistics();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserStatistics entity, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, for example,
        // wishlist_count comes from column 8. A NULL column yields a null field, not 0.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.activity_stories_count = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.followers_count = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.followings_count = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.ratings_count = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.wishlist_count = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserStatistics entity, long rowId) {
        // Copies SQLite's new row id into id. Because _id is INTEGER PRIMARY KEY the two are the
        // same value, so an insert with id null that gets row 7 leaves id equal to 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserStatistics entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStatistics entity) {
        // Needs a non-null entity; it returns false while id is still null, as it is before the
        // first insert of an entity created without an id.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true on every call, telling the AbstractDao base that entities of this class may
        // be changed in place, for example by updateKeyAfterInsert.
        return true;
    }

}
