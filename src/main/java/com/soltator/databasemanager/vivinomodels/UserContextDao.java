/*
 * Maps UserContext entities to the two-column USER_CONTEXT table through greenDAO: the _id primary
 * key and the LIKE_ID integer. createTable and dropTable manage the schema. bindValues writes id
 * and like_id to parameters 1 and 2, and readEntity reads them from cursor columns offset and
 * offset + 1. It keeps no session and does not override attachEntity.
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
 * DAO for table "USER_CONTEXT".
 */
public class UserContextDao extends AbstractDao<UserContext, Long> {

    public static final String TABLENAME = "USER_CONTEXT";

    /**
     * Properties of entity UserContext.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Like_id = new Property(1, Long.class, "like_id", false, "LIKE_ID");
    }

    public UserContextDao(DaoConfig config) {
        super(config);
    }

    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the rowid alias, so inserting with a null id lets SQLite assign it. LIKE_ID has
        // no foreign key constraint in this SQL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONTEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"LIKE_ID\" INTEGER);"); // 1: like_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONTEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserContext entity) {
        // Without clearing, a reused statement would keep a previous like_id when this entity's
        // like_id is null.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long like_id = entity.like_id;
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserContext entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long like_id = entity.like_id;
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserContext readEntity(Cursor cursor, int offset) {
        UserContext entity = new UserContext();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserContext entity, int offset) {
        // offset lets this read work when the entity's columns sit after other columns in the row.
        // A NULL column gives null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.like_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserContext entity, long rowId) {
        // Puts the assigned row id into the entity after insert so it carries its new primary key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserContext entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserContext entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
