/*
 * Maps GrapeToWine objects to rows of a three-column SQLite table through the greenDAO base class.
 * The static createTable and dropTable calls manage the schema. bindValues feeds the base class's
 * insert and update statements, and readKey and readEntity turn cursor rows back into objects. The
 * CREATE statement, Properties, bind indexes and cursor offsets share one column order, so they
 * must change together.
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
 * DAO for table "GRAPE_TO_WINE".
 */
public class GrapeToWineDao extends AbstractDao<GrapeToWine, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE";

    /**
     * Properties of entity GrapeToWine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records ordinal, Java type, field name, primary-key flag and column name,
         * in column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Grape_id = new Property(1, Long.class, "grape_id", false, "GRAPE_ID");
        public final static Property Wine_id = new Property(2, Long.class, "wine_id", false, "WINE_ID");
    }

    public GrapeToWineDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed through to the base class; this DAO keeps no reference of its own.
     */
    public GrapeToWineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id INTEGER PRIMARY KEY makes it the rowid, so an insert without an id gets a
        // key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_WINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GRAPE_ID\" INTEGER," + // 1: grape_id
                "\"WINE_ID\" INTEGER);"); // 2: wine_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_WINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToWine entity) {
        // Cleared so a reused statement carries nothing from the last entity; null fields are left
        // unbound and stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(2, grape_id);
        }

        // Example: id null, grape_id 2, wine_id 9 binds 2 at index 2 and 9 at index 3, and the
        // insert then supplies _id.
        Long wine_id = entity.wine_id;
        if (wine_id != null) {
            stmt.bindLong(3, wine_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToWine entity) {
        // Android SQLiteStatement form of the same bindings; keep indexes identical in both
        // overloads.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(2, grape_id);
        }

        Long wine_id = entity.wine_id;
        if (wine_id != null) {
            stmt.bindLong(3, wine_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrapeToWine readEntity(Cursor cursor, int offset) {
        GrapeToWine entity = new GrapeToWine();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToWine entity, int offset) {
        // Reads columns offset, offset+1 and offset+2; with offset 0 these are _id, GRAPE_ID and
        // WINE_ID.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.grape_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.wine_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToWine entity, long rowId) {
        // After an insert, rowId is the new _id; storing it means getKey and hasKey now see the
        // row's key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(GrapeToWine entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToWine entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
