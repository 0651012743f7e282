/*
 * Maps Wine objects to the eleven-column WINE table through greenDAO's AbstractDao and hands the
 * DaoSession to each Wine the base class attaches. The same column order appears in five places
 * that must stay in step: the Properties ordinals, the CREATE TABLE text, the 1-based parameters
 * in both bindValues overloads and the 0-based cursor positions in readEntity. Property ordinal n
 * is parameter n + 1 and cursor column offset + n. Null fields are stored as SQL NULL and read
 * back as null, and Boolean non_vintage is stored as INTEGER 1 or 0.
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
 * DAO for table "WINE".
 */
public class WineDao extends AbstractDao<Wine, Long> {

    public static final String TABLENAME = "WINE";

    /**
     * Properties of entity Wine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is marked as the primary key (fourth argument true) and maps to column _id,
         * while the other properties use the upper-cased field name as their column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Image_id = new Property(3, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Non_vintage = new Property(4, Boolean.class, "non_vintage", false, "NON_VINTAGE");
        public final static Property Region_id = new Property(5, Long.class, "region_id", false, "REGION_ID");
        public final static Property Style_id = new Property(6, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Sweetness_id = new Property(7, Long.class, "sweetness_id", false, "SWEETNESS_ID");
        public final static Property Type_id = new Property(8, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Vintage_mask = new Property(9, String.class, "vintage_mask", false, "VINTAGE_MASK");
        public final static Property Winery_id = new Property(10, Long.class, "winery_id", false, "WINERY_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to every entity.
     */
    private DaoSession daoSession;

    public WineDao(DaoConfig config) {
        super(config);
    }

    public WineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when WINE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with NULL here gets a
        // fresh id; NON_VINTAGE is INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"IMAGE_ID\" TEXT," + // 3: image_id
                "\"NON_VINTAGE\" INTEGER," + // 4: non_vintage
                "\"REGION_ID\" INTEGER," + // 5: region_id
                "\"STYLE_ID\" INTEGER," + // 6: style_id
                "\"SWEETNESS_ID\" INTEGER," + // 7: sweetness_id
                "\"TYPE_ID\" INTEGER," + // 8: type_id
                "\"VINTAGE_MASK\" TEXT," + // 9: vintage_mask
                "\"WINERY_ID\" INTEGER);"); // 10: winery_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wine entity) {
        // Clears every parameter to NULL first. Each field below is bound only when non-null, so
        // without this step a reused statement would carry values from the previous Wine into
        // columns that should be NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(3, description);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }

        Boolean non_vintage = entity.non_vintage;
        if (non_vintage != null) {
            // true is stored as 1 and false as 0, matching the getShort(...) != 0 read in
            // readEntity.
            stmt.bindLong(5, non_vintage ? 1L: 0L);
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(6, region_id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(7, style_id);
        }

        Long sweetness_id = entity.sweetness_id;
        if (sweetness_id != null) {
            stmt.bindLong(8, sweetness_id);
        }

        Integer type_id = entity.type_id;
        if (type_id != null) {
            // The Integer is widened to long for binding; SQLite keeps it as INTEGER, and
            // readEntity reads it back with getInt.
            stmt.bindLong(9, type_id);
        }

        String vintage_mask = entity.vintage_mask;
        if (vintage_mask != null) {
            stmt.bindString(10, vintage_mask);
        }

        Long winery_id = entity.winery_id;
        if (winery_id != null) {
            stmt.bindLong(11, winery_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Wine entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement; any
        // column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(3, description);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }

        Boolean non_vintage = entity.non_vintage;
        if (non_vintage != null) {
            stmt.bindLong(5, non_vintage ? 1L: 0L);
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(6, region_id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(7, style_id);
        }

        Long sweetness_id = entity.sweetness_id;
        if (sweetness_id != null) {
            stmt.bindLong(8, sweetness_id);
        }

        Integer type_id = entity.type_id;
        if (type_id != null) {
            stmt.bindLong(9, type_id);
        }

        String vintage_mask = entity.vintage_mask;
        if (vintage_mask != null) {
            stmt.bindString(10, vintage_mask);
        }

        Long winery_id = entity.winery_id;
        if (winery_id != null) {
            stmt.bindLong(11, winery_id);
        }
    }

    @Override
    protected final void attachEntity(Wine entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // if the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id column; a NULL key returns null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Wine readEntity(Cursor cursor, int offset) {
        // Creates an empty Wine and fills it through the three-argument overload, so both paths
        // share one column mapping.
        Wine entity = new Wine();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Wine entity, int offset) {
        // Each field reads cursor column offset + ordinal. For example, with offset 2, name comes
        // from column 3 and winery_id from column 12. NULL columns become null instead of 0 or
        // false.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.image_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // Any nonzero stored value reads as true, so 1 and 2 both give true and 0 gives false.
        entity.non_vintage = cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0;
        entity.region_id = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.style_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.sweetness_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.type_id = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.vintage_mask = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.winery_id = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
     }

    @Override
    protected final Long updateKeyAfterInsert(Wine entity, long rowId) {
        // Stores the rowid SQLite assigned to the inserted row, so the entity now has its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Wine entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wine entity) {
        // Dereferences entity, so it must not be null; returns true only once id is set, for
        // example by updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for Wine; updateKeyAfterInsert writes into the entity.
        return true;
    }

}
