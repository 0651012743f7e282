/*
 * Maps ViewToActivity objects to rows of the VIEW_TO_ACTIVITY table through greenDAO's
 * AbstractDao. createTable and dropTable issue the schema SQL, bindValues copies the three fields
 * into statement parameters 1 to 3, and readEntity copies cursor columns offset+0 to offset+2 back
 * into fields. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets must stay in step, or values land in the wrong fields. After an insert the new
 * row id is written into the entity, and attachEntity hands the session to the entity so its own
 * update() can run.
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
 * DAO for table "VIEW_TO_ACTIVITY".
 */
public class ViewToActivityDao extends AbstractDao<ViewToActivity, Long> {

    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    /**
     * Properties of entity ViewToActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset+0 and bind index 1; the true flag marks this as the
         * primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActivityId = new Property(1, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property View = new Property(2, Integer.class, "view", false, "VIEW");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * so attached entities get a null session and their update() throws DaoException.
     */
    private DaoSession daoSession;

    public ViewToActivityDao(DaoConfig config) {
        super(config);
    }

    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "VIEW_TO_ACTIVITY" (...),
        // so a repeat call against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIEW_TO_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACTIVITY_ID\" INTEGER," + // 1: activityId
                "\"VIEW\" INTEGER);"); // 2: view
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIEW_TO_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ViewToActivity entity) {
        // The statement is reused across entities and a null field skips its bind, so clearing
        // first makes that parameter SQL NULL; without it, a row with view null written after one
        // with view 2 would store 2.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Bind indexes are 1-based, so id goes to 1 although its ordinal is 0; a null id
            // leaves _id NULL, and SQLite then assigns a rowid for the INTEGER PRIMARY KEY on
            // insert.
            stmt.bindLong(1, id);
        }

        Long activityId = entity.activityId;
        if (activityId != null) {
            stmt.bindLong(2, activityId);
        }

        Integer view = entity.view;
        if (view != null) {
            stmt.bindLong(3, view);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ViewToActivity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must be changed together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long activityId = entity.activityId;
        if (activityId != null) {
            stmt.bindLong(2, activityId);
        }

        Integer view = entity.view;
        if (view != null) {
            stmt.bindLong(3, view);
        }
    }

    @Override
    protected final void attachEntity(ViewToActivity entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity gets this DAO's session, which ViewToActivity
        // uses to find its own DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ViewToActivity readEntity(Cursor cursor, int offset) {
        ViewToActivity entity = new ViewToActivity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ViewToActivity entity, int offset) {
        // The offset lets the columns start mid-row: with offset 3, _id is read from column 3,
        // ACTIVITY_ID from 4 and VIEW from 5; a NULL column gives a null field rather than 0.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.activityId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.view = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(ViewToActivity entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId is the _id value, so the entity now
        // carries its stored key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ViewToActivity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ViewToActivity entity) {
        // Unlike getKey, this dereferences the entity and does not accept null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls, including the entity's own update(), proceed.
        return true;
    }

}
