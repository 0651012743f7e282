/*
 * Maps Vintage objects to rows of the VINTAGE table through greenDAO's AbstractDao. createTable
 * and dropTable issue the schema SQL, bindValues writes the nine fields into parameters 1 to 9,
 * and readEntity reads columns offset+0 to offset+8 back into the public fields. Properties
 * ordinals 0 to 8, the CREATE TABLE order, the bind indexes and the cursor offsets follow one
 * order, and a change to one must be repeated in all. After an insert the row id becomes the
 * entity's id, and attachEntity passes the session the entity needs to resolve its relations.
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
 * DAO for table "VINTAGE".
 */
public class VintageDao extends AbstractDao<Vintage, Long> {

    public static final String TABLENAME = "VINTAGE";

    /**
     * Properties of entity Vintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset+0 and bind index 1; the true flag marks the "_id"
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Wine_id = new Property(1, Long.class, "wine_id", false, "WINE_ID");
        public final static Property Drinking_window_id = new Property(2, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Local_statistics_id = new Property(6, Long.class, "local_statistics_id", false, "LOCAL_STATISTICS_ID");
        public final static Property Wine_facts_id = new Property(7, Long.class, "wine_facts_id", false, "WINE_FACTS_ID");
        public final static Property Price_availability_id = new Property(8, Long.class, "price_availability_id", false, "PRICE_AVAILABILITY_ID");
    }

    /**
     * Set only by the two-argument constructor; otherwise attached entities get a null session and
     * their relation getters throw DaoException.
     */
    private DaoSession daoSession;

    public VintageDao(DaoConfig config) {
        super(config);
    }

    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Foreign-key columns are plain INTEGER with no REFERENCES clause, so the database does
        // not check that the referenced rows exist.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"WINE_ID\" INTEGER," + // 1: wine_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 2: drinking_window_id
                "\"YEAR\" TEXT," + // 3: year
                "\"NAME\" TEXT," + // 4: name
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"LOCAL_STATISTICS_ID\" INTEGER," + // 6: local_statistics_id
                "\"WINE_FACTS_ID\" INTEGER," + // 7: wine_facts_id
                "\"PRICE_AVAILABILITY_ID\" INTEGER);"); // 8: price_availability_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Vintage entity) {
        // Cleared first because a null field skips its bind; the parameter is then SQL NULL
        // instead of the previous entity's value at that index.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns a rowid on insert.
            stmt.bindLong(1, id);
        }

        Long wine_id = entity.wine_id;
        if (wine_id != null) {
            stmt.bindLong(2, wine_id);
        }

        Long drinking_window_id = entity.drinking_window_id;
        if (drinking_window_id != null) {
            stmt.bindLong(3, drinking_window_id);
        }

        String year = entity.year;
        if (year != null) {
            // YEAR is stored as TEXT, so year is bound as a string, not a number.
            stmt.bindString(4, year);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        Long local_statistics_id = entity.local_statistics_id;
        if (local_statistics_id != null) {
            stmt.bindLong(7, local_statistics_id);
        }

        Long wine_facts_id = entity.wine_facts_id;
        if (wine_facts_id != null) {
            stmt.bindLong(8, wine_facts_id);
        }

        Long price_availability_id = entity.price_availability_id;
        if (price_availability_id != null) {
            // Index 9 is the last parameter, matching the ninth column PRICE_AVAILABILITY_ID.
            stmt.bindLong(9, price_availability_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Vintage entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wine_id = entity.wine_id;
        if (wine_id != null) {
            stmt.bindLong(2, wine_id);
        }

        Long drinking_window_id = entity.drinking_window_id;
        if (drinking_window_id != null) {
            stmt.bindLong(3, drinking_window_id);
        }

        String year = entity.year;
        if (year != null) {
            stmt.bindString(4, year);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        Long local_statistics_id = entity.local_statistics_id;
        if (local_statistics_id != null) {
            stmt.bindLong(7, local_statistics_id);
        }

        Long wine_facts_id = entity.wine_facts_id;
        if (wine_facts_id != null) {
            stmt.bindLong(8, wine_facts_id);
        }

        Long price_availability_id = entity.price_availability_id;
        if (price_availability_id != null) {
            stmt.bindLong(9, price_availability_id);
        }
    }

    @Override
    protected final void attachEntity(Vintage entity) {
        super.attachEntity(entity);
        // Gives the entity the session after the base attach, so its lazy getters can reach the
        // related DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Vintage readEntity(Cursor cursor, int offset) {
        Vintage entity = new Vintage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Vintage entity, int offset) {
        // With offset k the fields come from columns k to k+8 in Properties order; each NULL
        // column sets its field to null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.wine_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.drinking_window_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // The three text columns YEAR, NAME and IMAGE_ID use getString; the rest use getLong.
        entity.year = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.image_id = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.local_statistics_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.wine_facts_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.price_availability_id = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
     }

    @Override
    protected final Long updateKeyAfterInsert(Vintage entity, long rowId) {
        // For this INTEGER PRIMARY KEY table the insert's rowId is the _id value.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Vintage entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vintage entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows updates of existing rows, including by key.
        return true;
    }

}
