/*
 * Maps UserNotification objects to the two-column USER_NOTIFICATION table through greenDAO's
 * AbstractDao. bindValues writes the id and created_at as integers, with created_at as the
 * milliseconds from Date.getTime, and readEntity rebuilds a Date from that number. When the id is
 * null, SQLite picks the row id and updateKeyAfterInsert stores it in the entity. The property
 * ordinals, bind indexes and read offsets must stay in the same order.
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
 * DAO for table "USER_NOTIFICATION".
 */
public class UserNotificationDao extends AbstractDao<UserNotification, Long> {

    public static final String TABLENAME = "USER_NOTIFICATION";

    /**
     * Properties of entity UserNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Created_at = new Property(1, Date.class, "created_at", false, "CREATED_AT");
    }

    public UserNotificationDao(DaoConfig config) {
        super(config);
    }

    public UserNotificationDao(DaoConfig config, DaoSession daoSession) {
        // Unlike UserDao, this constructor passes the session only to the base class and keeps no
        // copy.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CREATED_AT\" INTEGER);"); // 1: created_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserNotification entity) {
        // Clearing first makes a null field bind as NULL instead of keeping the value the reused
        // statement had for the previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Stores milliseconds since the epoch: a Date made with new Date(1500) binds 1500, and
            // readEntity returns new Date(1500).
            stmt.bindLong(2, created_at.getTime());
        }
    }

    /**
     * Same two bindings on Android's SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserNotification entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(2, created_at.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserNotification readEntity(Cursor cursor, int offset) {
        UserNotification entity = new UserNotification();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserNotification entity, int offset) {
        // Ordinal n is read from offset + n, so id comes from offset + 0 and created_at from
        // offset + 1.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // NULL stays null; otherwise the stored milliseconds become a new Date, so the loaded
        // object is a different instance from the one that was saved.
        entity.created_at = cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserNotification entity, long rowId) {
        // Writes back the row id assigned on insert, so hasKey returns true afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserNotification entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserNotification entity) {
        // The entity must not be null here, unlike getKey, which returns null for a null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
