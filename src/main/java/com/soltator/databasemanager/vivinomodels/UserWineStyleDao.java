/*
 * Maps UserWineStyle objects to and from the USER_WINE_STYLE table for greenDAO's AbstractDao, and
 * gives every entity it attaches the DaoSession its lazy relation getters need. The eight columns
 * appear in the same order in Properties, createTable, the 1-based positions in bindValues and the
 * cursor offsets in readEntity, so a schema change has to touch all of them. Null fields are
 * written as SQL NULL and read back as null. The id is the SQLite row key and is filled in after
 * an insert.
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
 * DAO for table "USER_WINE_STYLE".
 */
public class UserWineStyleDao extends AbstractDao<UserWineStyle, Long> {

    public static final String TABLENAME = "USER_WINE_STYLE";

    /**
     * Properties of entity UserWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Style_id = new Property(2, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(3, Long.class, "level_id", false, "LEVEL_ID");
        public final static Property Ratings_average = new Property(4, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(5, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        /**
         * The field is country_ranking_id but the column is RANKING_COUNTRY_ID, so raw SQL must
         * use the column name while QueryBuilder code can use this Property.
         */
        public final static Property Country_ranking_id = new Property(6, Long.class, "country_ranking_id", false, "RANKING_COUNTRY_ID");
        public final static Property Friends_ranking_id = new Property(7, Long.class, "friends_ranking_id", false, "FRIENDS_RANKING_ID");
    }

    /**
     * Stays null when the single-argument constructor is used; attached entities then get no
     * session and their relation getters throw DaoException.
     */
    private DaoSession daoSession;

    public UserWineStyleDao(DaoConfig config) {
        super(config);
    }

    public UserWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE TABLE gets IF NOT EXISTS and does nothing on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY aliases the SQLite row id, so a row inserted with a null id receives
        // one from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"STYLE_ID\" INTEGER," + // 2: style_id
                "\"LEVEL_ID\" INTEGER," + // 3: level_id
                "\"RATINGS_AVERAGE\" REAL," + // 4: ratings_average
                "\"RATINGS_COUNT\" INTEGER," + // 5: ratings_count
                "\"RANKING_COUNTRY_ID\" INTEGER," + // 6: country_ranking_id
                "\"FRIENDS_RANKING_ID\" INTEGER);"); // 7: friends_ranking_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserWineStyle entity) {
        // Clearing before binding ensures fields skipped as null become SQL NULL and do not
        // inherit the last bound entity's values.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(3, style_id);
        }

        Long level_id = entity.level_id;
        if (level_id != null) {
            stmt.bindLong(4, level_id);
        }

        Float ratings_average = entity.ratings_average;
        if (ratings_average != null) {
            // The Float widens to double for the REAL column; readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(5, ratings_average);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            // The Integer is bound through bindLong into an INTEGER column; readEntity reads it
            // back with getInt.
            stmt.bindLong(6, ratings_count);
        }

        Long country_ranking_id = entity.country_ranking_id;
        if (country_ranking_id != null) {
            stmt.bindLong(7, country_ranking_id);
        }

        Long friends_ranking_id = entity.friends_ranking_id;
        if (friends_ranking_id != null) {
            stmt.bindLong(8, friends_ranking_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement; a change to one
     * needs the same change to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserWineStyle entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(3, style_id);
        }

        Long level_id = entity.level_id;
        if (level_id != null) {
            stmt.bindLong(4, level_id);
        }

        Float ratings_average = entity.ratings_average;
        if (ratings_average != null) {
            stmt.bindDouble(5, ratings_average);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            stmt.bindLong(6, ratings_count);
        }

        Long country_ranking_id = entity.country_ranking_id;
        if (country_ranking_id != null) {
            stmt.bindLong(7, country_ranking_id);
        }

        Long friends_ranking_id = entity.friends_ranking_id;
        if (friends_ranking_id != null) {
            stmt.bindLong(8, friends_ranking_id);
        }
    }

    @Override
    protected final void attachEntity(UserWineStyle entity) {
        // The superclass step runs first; the session is then handed over so getWineStyle,
        // getCountryRanking and getFriendsRanking can load their targets.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserWineStyle readEntity(Cursor cursor, int offset) {
        UserWineStyle entity = new UserWineStyle();
        // Fills a new object; the three-argument overload can instead refill an existing one in
        // place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserWineStyle entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.user_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.style_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.level_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.ratings_average = cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4);
        entity.ratings_count = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.country_ranking_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.friends_ranking_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserWineStyle entity, long rowId) {
        // rowId is what SQLite assigned on insert, e.g. 7, and becomes the entity's id so later
        // updates and deletes find the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserWineStyle entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserWineStyle entity) {
        // An entity without an id has not been inserted yet.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated in place by key.
        return true;
    }

}
