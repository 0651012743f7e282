/*
 * Maps UserRatedRegion objects to USER_RATED_REGION through greenDAO's AbstractDao, using three
 * INTEGER columns and one REAL column. bindValues writes each non-null field at its ordinal plus
 * one and widens ratingsAverage from float to double. readEntity reads each column at offset plus
 * ordinal and narrows the REAL value back with getFloat. A null id lets SQLite assign the row id,
 * which updateKeyAfterInsert writes into the entity. The order in Properties, the bind indexes and
 * the read offsets must agree.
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
 * DAO for table "USER_RATED_REGION".
 */
public class UserRatedRegionDao extends AbstractDao<UserRatedRegion, Long> {

    public static final String TABLENAME = "USER_RATED_REGION";

    /**
     * Properties of entity UserRatedRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionId = new Property(1, Long.class, "regionId", false, "REGION_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        /**
         * Float property stored in a REAL column; see bindValues and readEntity for the double and
         * float conversion.
         */
        public final static Property RatingsAverage = new Property(3, Float.class, "ratingsAverage", false, "RATINGS_AVERAGE");
    }

    public UserRatedRegionDao(DaoConfig config) {
        super(config);
    }

    public UserRatedRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL holds a double, which is wider than the Float field, so values written from a Float
        // fit without loss.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"REGION_ID\" INTEGER," + // 1: regionId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"RATINGS_AVERAGE\" REAL);"); // 3: ratingsAverage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRatedRegion entity) {
        // Clearing first makes each null field skipped below bind as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regionId = entity.regionId;
        if (regionId != null) {
            stmt.bindLong(2, regionId);
        }

        Long userId = entity.userId;
        if (userId != null) {
            // userId has ordinal 2, so it binds at index 3.
            stmt.bindLong(3, userId);
        }

        Float ratingsAverage = entity.ratingsAverage;
        if (ratingsAverage != null) {
            // The float widens exactly to double for bindDouble; for example, 4.25f binds 4.25.
            stmt.bindDouble(4, ratingsAverage);
        }
    }

    /**
     * Same four bindings for Android's SQLiteStatement path; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRatedRegion entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regionId = entity.regionId;
        if (regionId != null) {
            stmt.bindLong(2, regionId);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Float ratingsAverage = entity.ratingsAverage;
        if (ratingsAverage != null) {
            stmt.bindDouble(4, ratingsAverage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRatedRegion readEntity(Cursor cursor, int offset) {
        // Creates a new instance and fills it through the three-argument overload.
        UserRatedRegion entity = new UserRatedRegion();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedRegion entity, int offset) {
        // The column for ordinal n is offset + n; with offset 0, for example, ratingsAverage is
        // column 3.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.regionId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // getFloat narrows the stored double; a value that was written from a Float, such as 4.25,
        // comes back unchanged, while a double stored some other way may be rounded.
        entity.ratingsAverage = cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRatedRegion entity, long rowId) {
        // Writes the row id chosen on insert back into the entity.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserRatedRegion entity) {
        // Tolerates a null entity by returning null.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRatedRegion entity) {
        // The entity must be non-null here, whereas getKey tolerates null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: instances are written into after creation by readEntity and updateKeyAfterInsert.
        return true;
    }

}
