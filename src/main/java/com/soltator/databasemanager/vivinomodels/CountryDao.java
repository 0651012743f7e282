/*
 * Maps Country entities to the seven-column COUNTRY table for greenDAO's AbstractDao. Writes go
 * through bindValues, which binds each non-null field to its 1-based parameter. Reads go through
 * readKey and readEntity, which copy columns offset+0 to offset+6 back into fields and turn NULL
 * cells into null. After an insert, updateKeyAfterInsert writes the assigned row id into the
 * entity, and attachEntity gives each managed Country the DaoSession that its lazy largest-region
 * lookup needs.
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
 * DAO for table "COUNTRY".
 */
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(3, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Regions_count = new Property(4, Integer.class, "regions_count", false, "REGIONS_COUNT");
        /**
         * The counts are stored as SQLite INTEGER and read back with getInt, so their values must
         * fit a Java int.
         */
        public final static Property Wines_count = new Property(5, Integer.class, "wines_count", false, "WINES_COUNT");
        /**
         * Holds a Region key that Country.getLargestRegion passes to RegionDao.load; the CREATE
         * TABLE text declares no foreign key for it.
         */
        public final static Property Largest_region_id = new Property(6, Long.class, "largest_region_id", false, "LARGEST_REGION_ID");
    }

    /**
     * Set only by the two-argument constructor, and handed to every attached entity in
     * attachEntity.
     */
    private DaoSession daoSession;

    public CountryDao(DaoConfig config) {
        super(config);
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained and every other column accepts NULL, which matches the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"SEO_NAME\" TEXT," + // 3: seo_name
                "\"REGIONS_COUNT\" INTEGER," + // 4: regions_count
                "\"WINES_COUNT\" INTEGER," + // 5: wines_count
                "\"LARGEST_REGION_ID\" INTEGER);"); // 6: largest_region_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Country entity) {
        // All seven parameters are reset to NULL first, and null fields are then skipped; a
        // Country with only id and name set binds NULL for the other five columns.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.code;
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }

        Integer regions_count = entity.regions_count;
        if (regions_count != null) {
            // The Integer is unboxed and widened to long for bindLong; a regions_count of 42, for
            // example, is bound as 42L to parameter 5.
            stmt.bindLong(5, regions_count);
        }

        Integer wines_count = entity.wines_count;
        if (wines_count != null) {
            stmt.bindLong(6, wines_count);
        }

        Long largest_region_id = entity.largest_region_id;
        if (largest_region_id != null) {
            stmt.bindLong(7, largest_region_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Country entity) {
        // Same bindings as the DatabaseStatement overload but for the raw Android statement type,
        // so the two must change together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.code;
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }

        Integer regions_count = entity.regions_count;
        if (regions_count != null) {
            stmt.bindLong(5, regions_count);
        }

        Integer wines_count = entity.wines_count;
        if (wines_count != null) {
            stmt.bindLong(6, wines_count);
        }

        Long largest_region_id = entity.largest_region_id;
        if (largest_region_id != null) {
            stmt.bindLong(7, largest_region_id);
        }
    }

    @Override
    protected final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Entities attached by a DAO made with the one-argument constructor receive a null session
        // here, and their getLargestRegion then throws DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Country readEntity(Cursor cursor, int offset) {
        Country entity = new Country();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.code = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.seo_name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // getInt fills the Integer field, while a NULL cell stays null rather than becoming a
        // number.
        entity.regions_count = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.wines_count = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.largest_region_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
     }

    @Override
    protected final Long updateKeyAfterInsert(Country entity, long rowId) {
        // For a Country inserted with a null id, SQLite picks the rowid of the INTEGER PRIMARY KEY
        // and this copies it back; rowId 8, for example, makes entity.id 8.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Country entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Country entity) {
        // Requires a non-null entity, unlike getKey, and an entity with a null id counts as having
        // no key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
