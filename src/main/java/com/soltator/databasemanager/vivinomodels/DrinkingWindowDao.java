/*
 * Maps DrinkingWindow objects to the three-column DRINKING_WINDOW table for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills statement slots 1 to 3 from the entity.
 * Reads go through readKey and readEntity, which take columns from a cursor starting at a given
 * offset. The same column order appears in the Properties ordinals, the CREATE TABLE text and both
 * the bind and read methods, so a change to one must be made in all of them. After an insert,
 * updateKeyAfterInsert writes the row id back into the entity as its key.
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
 * DAO for table "DRINKING_WINDOW".
 */
public class DrinkingWindowDao extends AbstractDao<DrinkingWindow, Long> {

    public static final String TABLENAME = "DRINKING_WINDOW";

    /**
     * Properties of entity DrinkingWindow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must match column index 0 in readEntity and bind slot 1. The true flag marks
         * this as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start_year = new Property(1, Integer.class, "start_year", false, "START_YEAR");
        public final static Property End_year = new Property(2, Integer.class, "end_year", false, "END_YEAR");
    }

    public DrinkingWindowDao(DaoConfig config) {
        super(config);
    }

    public DrinkingWindowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINKING_WINDOW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"START_YEAR\" INTEGER," + // 1: start_year
                "\"END_YEAR\" INTEGER);"); // 2: end_year
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINKING_WINDOW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkingWindow entity) {
        // A reused statement keeps old values, so clearing first stops a null field from
        // inheriting the previous entity's value. A slot left unbound after clearing is stored as
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Bind slots are 1-based, so column index 0 goes to slot 1, index 1 to slot 2, and so
            // on.
            stmt.bindLong(1, id);
        }

        Integer start_year = entity.start_year;
        if (start_year != null) {
            stmt.bindLong(2, start_year);
        }

        Integer end_year = entity.end_year;
        if (end_year != null) {
            stmt.bindLong(3, end_year);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkingWindow entity) {
        // Binds the same slots as the DatabaseStatement variant above, and the two must be kept in
        // step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer start_year = entity.start_year;
        if (start_year != null) {
            stmt.bindLong(2, start_year);
        }

        Integer end_year = entity.end_year;
        if (end_year != null) {
            stmt.bindLong(3, end_year);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A NULL key comes back as
        // null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DrinkingWindow readEntity(Cursor cursor, int offset) {
        DrinkingWindow entity = new DrinkingWindow();
        // Delegates so that both readEntity overloads share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrinkingWindow entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // isNull is checked before getInt so that a NULL year stays null instead of being read as
        // a number.
        entity.start_year = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.end_year = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(DrinkingWindow entity, long rowId) {
        // rowId is the SQLite row id of the insert. Because _id is INTEGER PRIMARY KEY, the two
        // are the same value: an insert returning 7 sets id to 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DrinkingWindow entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrinkingWindow entity) {
        // Expects a non-null entity. Returns false while id is still null, for example before the
        // first insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls accept these entities.
        return true;
    }

}
