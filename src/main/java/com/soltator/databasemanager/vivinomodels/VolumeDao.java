/*
 * Maps Volume to the VOLUME table, storing the id in _id and the name in a TEXT column called
 * NAME. bindValues copies both fields into a statement for insert or update, leaving NULL for any
 * null field. readEntity fills a new or given Volume from a cursor row, starting at a column
 * offset. After an insert, the database row id is written back into the entity.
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
 * DAO for table "VOLUME".
 */
public class VolumeDao extends AbstractDao<Volume, Long> {

    public static final String TABLENAME = "VOLUME";

    /**
     * Properties of entity Volume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This String property has ordinal 1, so it maps to statement parameter 2 and cursor
         * column offset+1, and query builders can use it as VolumeDao.Properties.Name.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public VolumeDao(DaoConfig config) {
        super(config);
    }

    public VolumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VOLUME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOLUME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Volume entity) {
        // Clearing before binding keeps a null name from inheriting the name bound for a previous
        // entity on the same statement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        // A null name is left unbound and so stored as NULL, and readEntity maps NULL back to
        // null.
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Volume entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Volume readEntity(Cursor cursor, int offset) {
        Volume entity = new Volume();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Volume entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(Volume entity, long rowId) {
        // Writes the assigned row id back: a Volume inserted with a null id that lands in row 12
        // then holds id 12.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Volume entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Volume entity) {
        // Returns true once the entity has an id, whether set by hand or written back after
        // insert; the entity itself must be non-null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
