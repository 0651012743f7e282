/*
 * Maps Merchant objects to the MERCHANT table through greenDAO's AbstractDao and, unlike the plain
 * DAOs, keeps the DaoSession so that loaded entities can resolve relations. When the base class
 * attaches an entity, attachEntity hands it the session, which getWineImage later needs to reach
 * WineImageDao. The columns id, name, state and image_id sit at offsets 0 to 3 and bind indexes 1
 * to 4, an order shared by Properties, createTable, both bindValues methods and readEntity.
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
 * DAO for table "MERCHANT".
 */
public class MerchantDao extends AbstractDao<Merchant, Long> {

    public static final String TABLENAME = "MERCHANT";

    /**
     * Properties of entity Merchant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property State = new Property(2, String.class, "state", false, "STATE");
        /**
         * IMAGE_ID holds the text key that Merchant.getWineImage passes to WineImageDao.load.
         */
        public final static Property Image_id = new Property(3, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Null when the single-argument constructor is used. Attached entities then get a null
     * session, and their getWineImage throws DaoException when it needs to load.
     */
    private DaoSession daoSession;

    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only image_id refers to another table, and no foreign-key constraint is declared, so the
        // stored key is not checked against WineImage rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MERCHANT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"STATE\" TEXT," + // 2: state
                "\"IMAGE_ID\" TEXT);"); // 3: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERCHANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Merchant entity) {
        // Clears earlier values so each null field in this entity binds as NULL. image_id is bound
        // as text from the field, not from a cached WineImage.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(3, state);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Merchant entity) {
        // Must match the DatabaseStatement overload parameter for parameter.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(3, state);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(4, image_id);
        }
    }

    @Override
    protected final void attachEntity(Merchant entity) {
        // The base class attaches the entity first; the session is then injected so that relation
        // getters work on it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        Merchant entity = new Merchant();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.state = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // Only the key text is read; the WineImage object is not loaded until getWineImage is
        // called.
        entity.image_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }

    @Override
    protected final Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // Writes the SQLite rowid into the entity after insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Merchant entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Merchant entity) {
        // A non-null id marks the merchant as already stored.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
