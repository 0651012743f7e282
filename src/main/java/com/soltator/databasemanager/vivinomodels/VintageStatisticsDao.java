/*
 * Maps VintageStatistics to the VINTAGE_STATISTICS table with columns _id, RATINGS_AVERAGE and
 * RATINGS_COUNT. For writes, bindValues binds each non-null field to the statement parameter one
 * above its Property ordinal. For reads, readEntity takes each field from the cursor column at
 * offset plus that ordinal. A null field stays SQL NULL and comes back as null, which keeps
 * missing statistics distinct from a zero value. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity.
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
 * DAO for table "VINTAGE_STATISTICS".
 */
public class VintageStatisticsDao extends AbstractDao<VintageStatistics, Long> {

    public static final String TABLENAME = "VINTAGE_STATISTICS";

    /**
     * Properties of entity VintageStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This REAL column is read with getFloat and written with bindDouble, as statement
         * parameter 2 and cursor column offset+1.
         */
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
    }

    public VintageStatisticsDao(DaoConfig config) {
        super(config);
    }

    public VintageStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"RATINGS_AVERAGE\" REAL," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER);"); // 2: ratings_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_STATISTICS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VintageStatistics entity) {
        // All three parameters are reset to NULL first, so a field left null here does not pick up
        // the value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float ratings_average = entity.ratings_average;
        if (ratings_average != null) {
            // The Float is widened to double for binding: 4.2f binds as about 4.199999809, and
            // readEntity narrows it back to the same float.
            stmt.bindDouble(2, ratings_average);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            // The Integer is widened to long; a count of 0 is bound as 0, whereas a null count
            // leaves the parameter NULL.
            stmt.bindLong(3, ratings_count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VintageStatistics entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float ratings_average = entity.ratings_average;
        if (ratings_average != null) {
            stmt.bindDouble(2, ratings_average);
        }

        Integer ratings_count = entity.ratings_count;
        if (ratings_count != null) {
            stmt.bindLong(3, ratings_count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VintageStatistics readEntity(Cursor cursor, int offset) {
        VintageStatistics entity = new VintageStatistics();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageStatistics entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // isNull is checked before getFloat and getInt because those calls cannot report NULL;
        // checking first keeps a missing value as null rather than a number.
        entity.ratings_average = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
        entity.ratings_count = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(VintageStatistics entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id now holds its
        // new key and hasKey returns true.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(VintageStatistics entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageStatistics entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
