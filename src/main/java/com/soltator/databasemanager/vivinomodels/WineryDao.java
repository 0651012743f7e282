/*
 * Persists Winery objects in the six-column WINERY table and wires them to a DaoSession for
 * relation lookups, on top of greenDAO's AbstractDao. bindValues turns the six fields into
 * statement parameters 1 to 6, and readKey and readEntity read cursor columns offset+0 to offset+5
 * back into fields, using isNull so that SQL NULL becomes a Java null. After the base class
 * attaches an entity, attachEntity passes this DAO's session to it, which getLocal_region and
 * getWineImage need to load Region and WineImage. updateKeyAfterInsert copies the row id SQLite
 * chose into the entity after an insert.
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
 * DAO for table "WINERY".
 */
public class WineryDao extends AbstractDao<Winery, Long> {

    public static final String TABLENAME = "WINERY";

    /**
     * Properties of entity Winery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Column order is id, name, longitude, region_id, image_id, latitude, which differs from
         * the field order in Winery; bind indexes and cursor offsets below follow these ordinals,
         * not the fields.
         */
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Region_id = new Property(3, Long.class, "region_id", false, "REGION_ID");
        public final static Property Image_id = new Property(4, String.class, "image_id", false, "IMAGE_ID");
        /**
         * LATITUDE is last, ordinal 5, so it binds as parameter 6 and is read from offset+5.
         */
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and entities attached through this DAO get a null session.
     */
    private DaoSession daoSession;

    public WineryDao(DaoConfig config) {
        super(config);
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the base class so attachEntity can hand it to each Winery.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Coordinates are REAL columns and the two reference ids are INTEGER and TEXT; none has a
        // constraint, so NULL is allowed everywhere except as a generated _id.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LONGITUDE\" REAL," + // 2: longitude
                "\"REGION_ID\" INTEGER," + // 3: region_id
                "\"IMAGE_ID\" TEXT," + // 4: image_id
                "\"LATITUDE\" REAL);"); // 5: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Winery entity) {
        // Clearing first resets all six parameters to NULL, so each null field skipped below is
        // stored as NULL, not as a value from the previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Double longitude = entity.longitude;
        if (longitude != null) {
            // Longitude is ordinal 2 and so binds at index 3, ahead of region_id, following the
            // column order rather than the field order.
            stmt.bindDouble(3, longitude);
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(4, region_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            // image_id is text, matching the String key by which getWineImage loads the related
            // WineImage.
            stmt.bindString(5, image_id);
        }

        Double latitude = entity.latitude;
        if (latitude != null) {
            // Latitude binds at 6, the last column.
            stmt.bindDouble(6, latitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Winery entity) {
        // Same six-column mapping as the DatabaseStatement overload, for raw SQLiteStatement
        // objects; any column change must be made in both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        Double longitude = entity.longitude;
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }

        Long region_id = entity.region_id;
        if (region_id != null) {
            stmt.bindLong(4, region_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(5, image_id);
        }

        Double latitude = entity.latitude;
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
    }

    @Override
    protected final void attachEntity(Winery entity) {
        // The base attach runs first, then the session is handed over; without that call
        // getLocal_region and getWineImage throw DaoException on their first use.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key at offset+0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Winery readEntity(Cursor cursor, int offset) {
        Winery entity = new Winery();
        // Fills a fresh object through the overload below, so every read shares one mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Winery entity, int offset) {
        // With a join the Winery columns may start later, for example at offset 4, where id would
        // come from column 4 and latitude from column 9.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // getDouble is reached only for non-NULL columns, so a missing coordinate stays null
        // instead of becoming 0.0.
        entity.longitude = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
        entity.region_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        // Overwriting image_id or region_id here leaves the relation caches in Winery unchanged,
        // but their getters reload on the next call whenever the new key differs from the cached
        // one.
        entity.image_id = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.latitude = cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5);
     }

    @Override
    protected final Long updateKeyAfterInsert(Winery entity, long rowId) {
        // Example: inserting a Winery with id null that becomes row 42 sets entity.id to 42 and
        // returns 42 as its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Winery entity) {
        if (entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Winery entity) {
        // Requires a non-null entity; false only while id is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO set the key on, and re-read columns into, existing
        // Winery instances.
        return true;
    }

}
