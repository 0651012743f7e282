/*
 * Maps WineStyle entities to the WINE_STYLE table, which has twelve columns, from an optional
 * integer ID through text and integer columns to BACKGROUND_IMAGE_ID. Values are read and written
 * directly on the entity's public fields; null fields become SQL NULL and NULL columns become null
 * fields. The wine type is the only converted column: WineTypeNumberConverter.toNumber turns it
 * into a number on write, and fromNumber turns the stored int back on read. REGION_ID and
 * BACKGROUND_IMAGE_ID hold the keys WineStyle uses to load its Region and WineImage. attachEntity
 * gives each entity the session those lookups need.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converters.WineTypeNumberConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WINE_STYLE".
 */
public class WineStyleDao extends AbstractDao<WineStyle, Long> {

    public static final String TABLENAME = "WINE_STYLE";

    /**
     * Properties of entity WineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to the read offset, and it must equal the
         * createTable position and the bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Acidity = new Property(3, Integer.class, "acidity", false, "ACIDITY");
        public final static Property Body = new Property(4, Integer.class, "body", false, "BODY");
        public final static Property Body_description = new Property(5, String.class, "body_description", false, "BODY_DESCRIPTION");
        public final static Property Blurb = new Property(6, String.class, "blurb", false, "BLURB");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Varietal_name = new Property(8, String.class, "varietal_name", false, "VARIETAL_NAME");
        /**
         * Declared Integer because the column stores the converter's number, while the entity
         * field is a WineType.
         */
        public final static Property Wine_type_id = new Property(9, Integer.class, "wine_type_id", false, "WINE_TYPE_ID");
        public final static Property Region_id = new Property(10, Long.class, "region_id", false, "REGION_ID");
        public final static Property Background_image_id = new Property(11, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used. Attached entities then get a null
     * session, and their relation getters throw when they need to load.
     */
    private DaoSession daoSession;

    public WineStyleDao(DaoConfig config) {
        super(config);
    }

    public WineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so repeated creation is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no NOT NULL here, so SQLite assigns a rowid when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"ACIDITY\" INTEGER," + // 3: acidity
                "\"BODY\" INTEGER," + // 4: body
                "\"BODY_DESCRIPTION\" TEXT," + // 5: body_description
                "\"BLURB\" TEXT," + // 6: blurb
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"VARIETAL_NAME\" TEXT," + // 8: varietal_name
                "\"WINE_TYPE_ID\" INTEGER," + // 9: wine_type_id
                "\"REGION_ID\" INTEGER," + // 10: region_id
                "\"BACKGROUND_IMAGE_ID\" TEXT);"); // 11: background_image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyle entity) {
        // Clearing all bindings first makes each field skipped below for null bind as NULL instead
        // of a value from an earlier bind of this statement.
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

        // Integer values are widened to long for bindLong into the INTEGER column.
        Integer acidity = entity.acidity;
        if (acidity != null) {
            stmt.bindLong(4, acidity);
        }

        Integer body = entity.body;
        if (body != null) {
            stmt.bindLong(5, body);
        }

        String body_description = entity.body_description;
        if (body_description != null) {
            stmt.bindString(6, body_description);
        }

        String blurb = entity.blurb;
        if (blurb != null) {
            stmt.bindString(7, blurb);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(8, description);
        }

        String varietal_name = entity.varietal_name;
        if (varietal_name != null) {
            stmt.bindString(9, varietal_name);
        }

        // Example: a non-null wine type is bound at index 10 as the converter's number, and is
        // read back from cursor column offset + 9 through fromNumber.
        com.soltator.databasemanager.othermodels.WineType wine_type_id = entity.wine_type_id;
        if (wine_type_id != null) {
            stmt.bindLong(10, WineTypeNumberConverter.toNumber(wine_type_id));
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(11, region_id);
        }

        // The image key stays text, matching the String key that WineStyle.getBackgroundImage
        // passes to WineImageDao.load.
        String background_image_id = entity.background_image_id;
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyle entity) {
        // Same bindings as the DatabaseStatement overload, for SQLiteStatement; a column change
        // must be made in both.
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

        Integer acidity = entity.acidity;
        if (acidity != null) {
            stmt.bindLong(4, acidity);
        }

        Integer body = entity.body;
        if (body != null) {
            stmt.bindLong(5, body);
        }

        String body_description = entity.body_description;
        if (body_description != null) {
            stmt.bindString(6, body_description);
        }

        String blurb = entity.blurb;
        if (blurb != null) {
            stmt.bindString(7, blurb);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(8, description);
        }

        String varietal_name = entity.varietal_name;
        if (varietal_name != null) {
            stmt.bindString(9, varietal_name);
        }

        com.soltator.databasemanager.othermodels.WineType wine_type_id = entity.wine_type_id;
        if (wine_type_id != null) {
            stmt.bindLong(10, WineTypeNumberConverter.toNumber(wine_type_id));
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(11, region_id);
        }

        String background_image_id = entity.background_image_id;
        if (background_image_id != null) {
            stmt.bindString(12, background_image_id);
        }
    }

    @Override
    protected final void attachEntity(WineStyle entity) {
        // Base registration comes first, then the session, which the entity's lazy relation
        // getters need in order to load.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the ID column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineStyle readEntity(Cursor cursor, int offset) {
        // The new entity has no session until attachEntity runs for it.
        WineStyle entity = new WineStyle();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyle entity, int offset) {
        // Reads columns offset + 0 to offset + 11 in createTable order. With offset 12, the name
        // comes from cursor column 13 and the region key from column 22.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.seo_name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.acidity = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.body = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.body_description = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.blurb = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.description = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.varietal_name = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        // The value passes through getInt before fromNumber, so the stored number must fit an int.
        entity.wine_type_id = cursor.isNull(offset + 9) ? null : WineTypeNumberConverter.fromNumber(cursor.getInt(offset + 9));
        entity.region_id = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.background_image_id = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyle entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so later updates and the to-many
        // relation queries use it.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineStyle entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyle entity) {
        // Only a non-null id counts as a key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
