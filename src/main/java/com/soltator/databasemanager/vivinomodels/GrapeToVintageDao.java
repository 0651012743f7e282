/*
 * Maps GrapeToVintage objects to rows of a three-column SQLite table via the greenDAO base class.
 * bindValues writes id, grape_id and vintage_id into statement slots 1 to 3. readEntity reads them
 * back from cursor columns offset to offset+2. Those orders, the Properties ordinals and the
 * CREATE column list must stay aligned. A new row's rowid reaches the object through
 * updateKeyAfterInsert.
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
 * DAO for table "GRAPE_TO_VINTAGE".
 */
public class GrapeToVintageDao extends AbstractDao<GrapeToVintage, Long> {

    public static final String TABLENAME = "GRAPE_TO_VINTAGE";

    /**
     * Properties of entity GrapeToVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 give each column's position in createTable and in the cursor block
         * read by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Grape_id = new Property(1, Long.class, "grape_id", false, "GRAPE_ID");
        public final static Property Vintage_id = new Property(2, Long.class, "vintage_id", false, "VINTAGE_ID");
    }

    public GrapeToVintageDao(DaoConfig config) {
        super(config);
    }

    public GrapeToVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid; GRAPE_ID and VINTAGE_ID are plain
        // nullable integers with no constraint tying them to other tables.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_VINTAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"GRAPE_ID\" INTEGER," + // 1: grape_id
                "\"VINTAGE_ID\" INTEGER);"); // 2: vintage_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_VINTAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToVintage entity) {
        // Clearing removes bindings from the previous entity; a null field stays unbound and is
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(2, grape_id);
        }

        // Example: id 3, grape_id null, vintage_id 40 binds index 1 to 3 and index 3 to 40,
        // leaving GRAPE_ID NULL.
        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToVintage entity) {
        // Same mapping for Android's SQLiteStatement; any change here must be made in the other
        // overload too.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(2, grape_id);
        }

        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrapeToVintage readEntity(Cursor cursor, int offset) {
        GrapeToVintage entity = new GrapeToVintage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToVintage entity, int offset) {
        // NULL columns stay null in the object rather than being read as numbers.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.grape_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.vintage_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToVintage entity, long rowId) {
        // Called after insert with the rowid SQLite assigned; id now matches the stored _id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(GrapeToVintage entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToVintage entity) {
        // True once id is set, whether by the caller or after a load or insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
