/*
 * Maps Place objects to the PLACE table through greenDAO's AbstractDao. On write, each non-null
 * field is bound to its column; the Address is first turned into JSON text by AddressConverter. On
 * read, each column is taken from the cursor at offset plus its ordinal, and ADDRESS is parsed
 * back into an Address. The primary key is local_id on _id; inserts fill it from the SQLite row id
 * and leave the id column alone. attachEntity hands the DaoSession given to the two-argument
 * constructor to each attached Place, which Place.refresh needs.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.Address;

import converters.AddressConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLACE".
 */
public class PlaceDao extends AbstractDao<Place, Long> {

    public static final String TABLENAME = "PLACE";

    /**
     * Properties of entity Place.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * local_id is the primary key on column _id. The id property maps to a separate ID column
         * that an insert never fills in.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Declared as String because the Address object is stored as JSON text through
         * AddressConverter.
         */
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Category = new Property(4, String.class, "category", false, "CATEGORY");
        public final static Property Foursquare = new Property(5, String.class, "foursquare", false, "FOURSQUARE");
        public final static Property Lat = new Property(6, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(7, Double.class, "lng", false, "LNG");
        public final static Property Website = new Property(8, String.class, "website", false, "WEBSITE");
    }

    /**
     * Kept only to pass into each attached Place. It stays null with the one-argument constructor,
     * which leaves those Places unable to refresh.
     */
    private DaoSession daoSession;

    public PlaceDao(DaoConfig config) {
        super(config);
    }

    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Property ordinals and the readEntity offsets 0 to 8. LAT
        // and LNG are REAL so they hold the double coordinates. IF NOT EXISTS makes a repeat call
        // a no-op.
        db.execSQL("CREATE TABLE " + constraint + "\"PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"ADDRESS\" TEXT," + // 3: address
                "\"CATEGORY\" TEXT," + // 4: category
                "\"FOURSQUARE\" TEXT," + // 5: foursquare
                "\"LAT\" REAL," + // 6: lat
                "\"LNG\" REAL," + // 7: lng
                "\"WEBSITE\" TEXT);"); // 8: website
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Place entity) {
        // Clearing resets all nine parameters to NULL, so any null field skipped below is stored
        // as NULL and not as a value left from the previous entity.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            // Bind indexes are one-based, so Property ordinal n binds at n + 1; for example,
            // website, ordinal 8, binds at 9.
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        Address address = entity.address;
        if (address != null) {
            // The Address is serialized to JSON text for the ADDRESS column. readEntity turns it
            // back into an Address with AddressConverter.fromJson.
            stmt.bindString(4, AddressConverter.toJson(address));
        }

        String category = entity.category;
        if (category != null) {
            stmt.bindString(5, category);
        }

        String foursquare = entity.foursquare;
        if (foursquare != null) {
            stmt.bindString(6, foursquare);
        }

        Double lat = entity.lat;
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }

        Double lng = entity.lng;
        if (lng != null) {
            stmt.bindDouble(8, lng);
        }

        String website = entity.website;
        if (website != null) {
            stmt.bindString(9, website);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Place entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any column change
        // must be made in both overloads.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }

        Address address = entity.address;
        if (address != null) {
            stmt.bindString(4, AddressConverter.toJson(address));
        }

        String category = entity.category;
        if (category != null) {
            stmt.bindString(5, category);
        }

        String foursquare = entity.foursquare;
        if (foursquare != null) {
            stmt.bindString(6, foursquare);
        }

        Double lat = entity.lat;
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }

        Double lng = entity.lng;
        if (lng != null) {
            stmt.bindDouble(8, lng);
        }

        String website = entity.website;
        if (website != null) {
            stmt.bindString(9, website);
        }
    }

    @Override
    protected final void attachEntity(Place entity) {
        // The base attachment runs first. The Place then receives the session, so its refresh can
        // reach this DAO through daoSession.getPlaceDao().
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Place readEntity(Cursor cursor, int offset) {
        Place entity = new Place();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Each column sits at offset plus its ordinal, so the same code can read a Place whose
        // columns start partway through a wider cursor row.
        entity.local_id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // A non-null ADDRESS string is parsed back into an Address. NULL stays null without
        // calling the converter.
        entity.address = cursor.isNull(offset + 3) ? null : AddressConverter.fromJson(cursor.getString(offset + 3));
        entity.category = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.foursquare = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.lat = cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6);
        entity.lng = cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7);
        entity.website = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
     }

    @Override
    protected final Long updateKeyAfterInsert(Place entity, long rowId) {
        // Only local_id takes the row id. For example, an insert stored as row 12 sets local_id to
        // 12 and leaves id untouched.
        entity.local_id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Place entity) {
        if (entity != null) {
            return entity.local_id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Place entity) {
        // True once local_id is set, whatever the value of id.
        return entity.local_id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
