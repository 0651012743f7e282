/*
 * Maps Grape objects to the GRAPE table, with columns _id, NAME and WINES_COUNT, through
 * greenDAO's AbstractDao. bindValues writes the fields into statement slots 1 to 3, and readEntity
 * copies them back from a cursor starting at an offset. updateKeyAfterInsert records the new row
 * id as the key. The column order in Properties, CREATE TABLE, binding and reading must stay the
 * same.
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
 * DAO for table "GRAPE".
 */
public class GrapeDao extends AbstractDao<Grape, Long> {

    public static final String TABLENAME = "GRAPE";

    /**
     * Properties of entity Grape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Stored as INTEGER, bound with bindLong and read with getInt, so values must fit in an
         * int when read back.
         */
        public final static Property Wines_count = new Property(2, Integer.class, "wines_count", false, "WINES_COUNT");
    }

    public GrapeDao(DaoConfig config) {
        super(config);
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"WINES_COUNT\" INTEGER);"); // 2: wines_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Grape entity) {
        // Clearing first keeps a null name or count from inheriting the previous entity's value
        // when the statement is reused.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            // NAME is column index 1 and therefore goes to slot 2.
            stmt.bindString(2, name);
        }

        Integer wines_count = entity.wines_count;
        if (wines_count != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(3, wines_count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Grape entity) {
        // Must bind the same slots as the DatabaseStatement variant above.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer wines_count = entity.wines_count;
        if (wines_count != null) {
            stmt.bindLong(3, wines_count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Grape readEntity(Cursor cursor, int offset) {
        Grape entity = new Grape();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Grape entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // isNull is checked first so that a NULL count stays null instead of being read as a
        // number.
        entity.wines_count = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(Grape entity, long rowId) {
        // The inserted row id, for example 4, becomes the entity's key, which matches _id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Grape entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Grape entity) {
        // Expects a non-null entity. Returns false while id is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
