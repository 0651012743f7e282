/*
 * Maps UserRatedGrape objects to USER_RATED_GRAPE, with its two INTEGER columns _id and GRAPE_ID,
 * through greenDAO's AbstractDao. Both fields are nullable Longs: bindValues clears the statement
 * and leaves null fields unbound, and readEntity turns NULL columns back into null. A null id lets
 * SQLite choose the row id, which updateKeyAfterInsert copies into the entity.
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
 * DAO for table "USER_RATED_GRAPE".
 */
public class UserRatedGrapeDao extends AbstractDao<UserRatedGrape, Long> {

    public static final String TABLENAME = "USER_RATED_GRAPE";

    /**
     * Properties of entity UserRatedGrape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 pairs with bind index 2 and read offset + 1; the field grapeId maps to the
         * column GRAPE_ID.
         */
        public final static Property GrapeId = new Property(1, Long.class, "grapeId", false, "GRAPE_ID");
    }

    public UserRatedGrapeDao(DaoConfig config) {
        super(config);
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_GRAPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GRAPE_ID\" INTEGER);"); // 1: grapeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_GRAPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRatedGrape entity) {
        // Clearing makes a null grapeId bind as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grapeId = entity.grapeId;
        if (grapeId != null) {
            // The bind index is the property ordinal plus one, so grapeId (ordinal 1) goes to
            // index 2.
            stmt.bindLong(2, grapeId);
        }
    }

    /**
     * Same mapping for the SQLiteStatement path; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRatedGrape entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grapeId = entity.grapeId;
        if (grapeId != null) {
            stmt.bindLong(2, grapeId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRatedGrape readEntity(Cursor cursor, int offset) {
        // Fills a new instance through the three-argument overload, so there is one column
        // mapping.
        UserRatedGrape entity = new UserRatedGrape();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedGrape entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // A NULL column gives null, not the 0 that getLong would return.
        entity.grapeId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRatedGrape entity, long rowId) {
        // Copies the inserted row id into the entity and returns it as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserRatedGrape entity) {
        if (entity != null) {
            // A null entity gives null instead of an exception.
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRatedGrape entity) {
        // Requires a non-null entity, and is true only once id is set.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: readEntity and updateKeyAfterInsert write into existing instances.
        return true;
    }

}
