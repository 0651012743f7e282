/*
 * Reads and writes LastActivity objects against a table whose single _id column serves as the key.
 * Saving binds the id as parameter 1, loading copies column offset+0 back into the entity, and
 * after an insert the rowid SQLite picked is stored in the entity's id. It keeps no session of its
 * own and passes the one it is given straight to the base class.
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
 * DAO for table "LAST_ACTIVITY".
 */
public class LastActivityDao extends AbstractDao<LastActivity, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY";

    /**
     * Properties of entity LastActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public LastActivityDao(DaoConfig config) {
        super(config);
    }

    public LastActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid, so an insert with an unbound id receives the
        // next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivity entity) {
        // Resets the slot to NULL; otherwise a reused statement would keep the last entity's id
        // when this entity's id is null.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivity entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LastActivity readEntity(Cursor cursor, int offset) {
        // Delegates to the filling overload, so the column mapping lives in one place.
        LastActivity entity = new LastActivity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastActivity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(LastActivity entity, long rowId) {
        // For example, inserting with id null and rowId 9 leaves entity.id at 9, and 9 is
        // returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LastActivity entity) {
        if (entity != null) {
            // A null entity maps to a null key instead of throwing.
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastActivity entity) {
        // Requires a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits base-class update and refresh on these rows.
        return true;
    }

}
