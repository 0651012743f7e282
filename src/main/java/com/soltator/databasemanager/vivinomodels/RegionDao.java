/*
 * Maps Region objects to the eight-column REGION table through greenDAO's AbstractDao. The
 * bindValues overloads write fields as parameters 1 to 8, and the readEntity methods read columns
 * back from the given cursor offset. attachEntity hands this DAO's session to each entity so
 * Region.getWineImage can load its image. Strings, Longs and Integers are stored as TEXT and
 * INTEGER without conversion, and image_id is the text key used for the WineImage lookup. The
 * Properties ordinals, CREATE TABLE columns, bind indices and cursor offsets share one order.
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
 * DAO for table "REGION".
 */
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key property, mapped to the _id column, and the other seven follow in
         * table order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property Parent_id = new Property(4, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Sub_regions_count = new Property(5, Integer.class, "sub_regions_count", false, "SUB_REGIONS_COUNT");
        public final static Property Thresholds_ratings_count = new Property(6, Integer.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
        public final static Property Image_id = new Property(7, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Kept so attachEntity can pass it on. It is null when the config-only constructor is used,
     * which leaves attached regions unable to load their WineImage.
     */
    private DaoSession daoSession;

    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMAGE_ID is TEXT because the WineImage key is a String, while PARENT_ID is INTEGER like
        // _id.
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"COUNTRY\" TEXT," + // 3: country
                "\"PARENT_ID\" INTEGER," + // 4: parent_id
                "\"SUB_REGIONS_COUNT\" INTEGER," + // 5: sub_regions_count
                "\"THRESHOLDS_RATINGS_COUNT\" INTEGER," + // 6: thresholds_ratings_count
                "\"IMAGE_ID\" TEXT);"); // 7: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS clause avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Old bindings are cleared because statements are reused, so each null field below is
        // skipped and stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(4, country);
        }

        Long parent_id = entity.parent_id;
        if (parent_id != null) {
            // parent_id binds at 5, one above its ordinal of 4.
            stmt.bindLong(5, parent_id);
        }

        Integer sub_regions_count = entity.sub_regions_count;
        if (sub_regions_count != null) {
            stmt.bindLong(6, sub_regions_count);
        }

        Integer thresholds_ratings_count = entity.thresholds_ratings_count;
        if (thresholds_ratings_count != null) {
            stmt.bindLong(7, thresholds_ratings_count);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            // image_id binds as text at 8, matching the String key that getWineImage loads by.
            stmt.bindString(8, image_id);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; the indices must match the other overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String country = entity.country;
        if (country != null) {
            stmt.bindString(4, country);
        }

        Long parent_id = entity.parent_id;
        if (parent_id != null) {
            stmt.bindLong(5, parent_id);
        }

        Integer sub_regions_count = entity.sub_regions_count;
        if (sub_regions_count != null) {
            stmt.bindLong(6, sub_regions_count);
        }

        Integer thresholds_ratings_count = entity.thresholds_ratings_count;
        if (thresholds_ratings_count != null) {
            stmt.bindLong(7, thresholds_ratings_count);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }
    }

    @Override
    protected final void attachEntity(Region entity) {
        // The base attach runs first, then the entity receives the session; getWineImage throws
        // DaoException on entities that never got it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset plus 0, the first entity column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        Region entity = new Region();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Columns are read at offset plus ordinal: with offset 0, image_id comes from column 7,
        // and with offset 5 it comes from 12. NULL values become null, so a missing count stays
        // null instead of 0.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.seo_name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.country = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.parent_id = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.sub_regions_count = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.thresholds_ratings_count = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        // Overwriting image_id leaves the cached WineImage in place, but if the id changed, its
        // resolved key no longer matches and the next getWineImage reloads.
        entity.image_id = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
     }

    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowid from the insert becomes the region's id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Region entity) {
        // A null entity yields a null key, whereas hasKey has no such check.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Region entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
