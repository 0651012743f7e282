/*
 * Maps UserCellar entities to the USER_CELLAR table through greenDAO and converts the two
 * non-primitive fields along the way. created_at is kept as milliseconds in an INTEGER column, and
 * type is kept as the enum constant's name in a TEXT column. bindValues does the conversion when
 * writing and readEntity reverses it when reading. Both use the shared column order, where
 * property index i is bind parameter i + 1 and cursor column offset + i. This DAO keeps no session
 * and does not override attachEntity, and UserCellar has no relation getters.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CellarHistoryType;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "USER_CELLAR".
 */
public class UserCellarDao extends AbstractDao<UserCellar, Long> {

    public static final String TABLENAME = "USER_CELLAR";

    /**
     * Properties of entity UserCellar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Local_cellar_id = new Property(1, Long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        public final static Property Count = new Property(2, Integer.class, "count", false, "COUNT");
        /**
         * Date property in an INTEGER column. The conversion to and from milliseconds happens in
         * bindValues and readEntity.
         */
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        /**
         * Declared as String because the enum is stored by its name.
         */
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }

    public UserCellarDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; this DAO keeps no field for it.
     */
    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so a null id on insert gets a generated
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CELLAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LOCAL_CELLAR_ID\" INTEGER," + // 1: local_cellar_id
                "\"COUNT\" INTEGER," + // 2: count
                "\"CREATED_AT\" INTEGER," + // 3: created_at
                "\"TYPE\" TEXT);"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CELLAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCellar entity) {
        // Clears earlier bindings so that a null field here ends up NULL rather than keeping a
        // reused statement's old value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long local_cellar_id = entity.local_cellar_id;
        if (local_cellar_id != null) {
            stmt.bindLong(2, local_cellar_id);
        }

        Integer count = entity.count;
        if (count != null) {
            stmt.bindLong(3, count);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Example: a created_at whose getTime() is 1500 is bound as 1500 and read back as new
            // Date(1500).
            stmt.bindLong(4, created_at.getTime());
        }

        CellarHistoryType type = entity.type;
        if (type != null) {
            // name() gives the constant's declared name, which readEntity matches with valueOf.
            stmt.bindString(5, type.name());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCellar entity) {
        // Same conversions as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long local_cellar_id = entity.local_cellar_id;
        if (local_cellar_id != null) {
            stmt.bindLong(2, local_cellar_id);
        }

        Integer count = entity.count;
        if (count != null) {
            stmt.bindLong(3, count);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(4, created_at.getTime());
        }

        CellarHistoryType type = entity.type;
        if (type != null) {
            stmt.bindString(5, type.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserCellar readEntity(Cursor cursor, int offset) {
        UserCellar entity = new UserCellar();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCellar entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.local_cellar_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.count = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.created_at = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
        // valueOf needs an exact constant name. A stored name that no longer matches any
        // CellarHistoryType throws IllegalArgumentException while the row is read.
        entity.type = cursor.isNull(offset + 4) ? null : CellarHistoryType.valueOf(cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserCellar entity, long rowId) {
        // Copies the SQLite row id into id after insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserCellar entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCellar entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
