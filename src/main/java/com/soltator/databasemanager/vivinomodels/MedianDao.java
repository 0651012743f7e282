/*
 * Maps Median objects to the two-column MEDIAN table through greenDAO's AbstractDao. The id sits
 * at column 0 and bind index 1, and amount at column 1 and bind index 2; Properties, createTable,
 * bindValues and readEntity all depend on that shared order. amount is written as a double and
 * comes back narrowed to float.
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
 * DAO for table "MEDIAN".
 */
public class MedianDao extends AbstractDao<Median, Long> {

    public static final String TABLENAME = "MEDIAN";

    /**
     * Properties of entity Median.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
    }

    public MedianDao(DaoConfig config) {
        super(config);
    }

    public MedianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the key the table's rowid, so a null id on insert gets a
        // fresh value.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AMOUNT\" REAL);"); // 1: amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Median entity) {
        // Resets the parameters first; each null field is then skipped and stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            // Widening Float to double is exact, so 12.5f binds as 12.5.
            stmt.bindDouble(2, amount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Median entity) {
        // Same steps as the DatabaseStatement overload, for a plain Android SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(2, amount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is decoded here; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Median readEntity(Cursor cursor, int offset) {
        Median entity = new Median();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Median entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // getFloat narrows the REAL back to float, so a value bound from a Float comes back
        // unchanged.
        entity.amount = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(Median entity, long rowId) {
        // Assigning the rowid makes hasKey return true afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Median entity) {
        // A null entity returns a null key instead of failing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Median entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
