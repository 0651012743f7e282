/*
 * Persists OtherFollowers rows through greenDAO's AbstractDao, converting each field to a SQLite
 * type on the way in and back on the way out. The Boolean becomes INTEGER 1 or 0, and the
 * RequestStatusType enum becomes TEXT holding its name. Null fields are left unbound and read back
 * as null. The column order is shared by the table definition, the Property ordinals, the bind
 * indexes and the cursor offsets, so all four must change together. After an insert, the generated
 * row id becomes the entity's id.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.RequestStatusType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OTHER_FOLLOWERS".
 */
public class OtherFollowersDao extends AbstractDao<OtherFollowers, Long> {

    public static final String TABLENAME = "OTHER_FOLLOWERS";

    /**
     * Properties of entity OtherFollowers.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Is_follow = new Property(1, Boolean.class, "is_follow", false, "IS_FOLLOW");
        /**
         * Declared as String because the column holds RequestStatusType.name(), not the enum
         * itself.
         */
        public final static Property Request_status = new Property(2, String.class, "request_status", false, "REQUEST_STATUS");
    }

    public OtherFollowersDao(DaoConfig config) {
        super(config);
    }

    public OtherFollowersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the offsets readEntity uses:
        // _id, IS_FOLLOW, REQUEST_STATUS. _id aliases the rowid, so inserts with a null id receive
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_FOLLOWERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"IS_FOLLOW\" INTEGER," + // 1: is_follow
                "\"REQUEST_STATUS\" TEXT);"); // 2: request_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_FOLLOWERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OtherFollowers entity) {
        // Clearing resets every parameter to NULL, so any field skipped below because it is null
        // is stored as NULL rather than a value from an earlier bind.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean is_follow = entity.is_follow;
        if (is_follow != null) {
            // SQLite has no boolean type, so true binds as 1 and false as 0. A null flag leaves
            // parameter 2 unbound and stored as NULL.
            stmt.bindLong(2, is_follow ? 1L: 0L);
        }

        RequestStatusType request_status = entity.request_status;
        if (request_status != null) {
            // Stores the constant's name, so a stored row can only be read back while a constant
            // with that exact name exists.
            stmt.bindString(3, request_status.name());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OtherFollowers entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean is_follow = entity.is_follow;
        if (is_follow != null) {
            stmt.bindLong(2, is_follow ? 1L: 0L);
        }

        RequestStatusType request_status = entity.request_status;
        if (request_status != null) {
            stmt.bindString(3, request_status.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OtherFollowers readEntity(Cursor cursor, int offset) {
        OtherFollowers entity = new OtherFollowers();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OtherFollowers entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Any nonzero stored value reads as true, only 0 gives false, and NULL gives null.
        entity.is_follow = cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0;
        // valueOf needs an exact constant name. A stored string that matches no constant makes it
        // throw IllegalArgumentException.
        entity.request_status = cursor.isNull(offset + 2) ? null : RequestStatusType.valueOf(cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(OtherFollowers entity, long rowId) {
        // For example, an insert stored as row 15 sets id to 15, and 15 is returned as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(OtherFollowers entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OtherFollowers entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
