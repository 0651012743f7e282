/*
 * Maps UserRelationship objects to USER_RELATIONSHIP through greenDAO's AbstractDao, storing each
 * Boolean flag as an INTEGER. bindValues writes true as 1 and false as 0 and leaves a null flag
 * unbound, so the column stays NULL. readEntity turns NULL into null and any nonzero integer into
 * true, so null, false and true each survive a round trip. updateKeyAfterInsert copies the row id
 * that SQLite assigns into the entity.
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
 * DAO for table "USER_RELATIONSHIP".
 */
public class UserRelationshipDao extends AbstractDao<UserRelationship, Long> {

    public static final String TABLENAME = "USER_RELATIONSHIP";

    /**
     * Properties of entity UserRelationship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean property in an INTEGER column; ordinal 1 gives bind index 2 and read offset + 1.
         */
        public final static Property Follow_requested = new Property(1, Boolean.class, "follow_requested", false, "FOLLOW_REQUESTED");
        /**
         * Ordinal 2 gives bind index 3 and read offset + 2.
         */
        public final static Property Is_followed_by_me = new Property(2, Boolean.class, "is_followed_by_me", false, "IS_FOLLOWED_BY_ME");
    }

    public UserRelationshipDao(DaoConfig config) {
        super(config);
    }

    public UserRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The flags use INTEGER columns because SQLite has no separate boolean type; bindValues
        // and readEntity convert them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RELATIONSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FOLLOW_REQUESTED\" INTEGER," + // 1: follow_requested
                "\"IS_FOLLOWED_BY_ME\" INTEGER);"); // 2: is_followed_by_me
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RELATIONSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRelationship entity) {
        // Without clearing, a null flag would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean follow_requested = entity.follow_requested;
        if (follow_requested != null) {
            // Example: follow_requested true binds 1L, false binds 0L, and null binds nothing, so
            // the column is NULL.
            stmt.bindLong(2, follow_requested ? 1L: 0L);
        }

        Boolean is_followed_by_me = entity.is_followed_by_me;
        if (is_followed_by_me != null) {
            stmt.bindLong(3, is_followed_by_me ? 1L: 0L);
        }
    }

    /**
     * Same mapping on Android's SQLiteStatement; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRelationship entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean follow_requested = entity.follow_requested;
        if (follow_requested != null) {
            stmt.bindLong(2, follow_requested ? 1L: 0L);
        }

        Boolean is_followed_by_me = entity.is_followed_by_me;
        if (is_followed_by_me != null) {
            stmt.bindLong(3, is_followed_by_me ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserRelationship readEntity(Cursor cursor, int offset) {
        // Creates a new instance and fills it through the three-argument overload.
        UserRelationship entity = new UserRelationship();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRelationship entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Any nonzero value reads as true, so a stored 2 also gives true; NULL gives null, not
        // false.
        entity.follow_requested = cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0;
        entity.is_followed_by_me = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRelationship entity, long rowId) {
        // Stores the row id assigned on insert in the entity.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserRelationship entity) {
        if (entity != null) {
            // A null entity gives null instead of throwing.
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRelationship entity) {
        // The entity must be non-null; only the id decides the result.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true: instances may be refilled or have their id set after creation.
        return true;
    }

}
