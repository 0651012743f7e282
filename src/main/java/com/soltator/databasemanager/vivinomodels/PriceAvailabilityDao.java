/*
 * Maps PriceAvailability objects to and from the PRICE_AVAILABILITY table on top of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the two bindValues methods copy entity
 * fields into statement parameters for writes, and the readEntity methods copy cursor columns
 * back. readKey, getKey and updateKeyAfterInsert keep the Long id in step with the _id column. The
 * Properties ordinals, the CREATE TABLE text, the bind indices and the cursor offsets all follow
 * the same four-slot order and must change together.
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
 * DAO for table "PRICE_AVAILABILITY".
 */
public class PriceAvailabilityDao extends AbstractDao<PriceAvailability, Long> {

    public static final String TABLENAME = "PRICE_AVAILABILITY";

    /**
     * Properties of entity PriceAvailability.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Currency = new Property(1, String.class, "currency", false, "CURRENCY");
        public final static Property Market_price_id = new Property(2, Long.class, "market_price_id", false, "MARKET_PRICE_ID");
        public final static Property Median_id = new Property(3, Long.class, "median_id", false, "MEDIAN_ID");
    }

    /**
     * Session handed to each attached entity so its to-one getters can load MarketPrice and
     * Median. It stays null when the DAO is built with the single-argument constructor.
     */
    private DaoSession daoSession;

    public PriceAvailabilityDao(DaoConfig config) {
        super(config);
    }

    public PriceAvailabilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_AVAILABILITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CURRENCY\" TEXT," + // 1: currency
                "\"MARKET_PRICE_ID\" INTEGER," + // 2: market_price_id
                "\"MEDIAN_ID\" INTEGER);"); // 3: median_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_AVAILABILITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PriceAvailability entity) {
        // Statements are reused across rows, so old bindings are cleared first. A null field then
        // skips its bind, the parameter stays NULL, and NULL is written to the column.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Parameters are 1-based, one above the property ordinal: id binds at 1, currency at
            // 2, market_price_id at 3 and median_id at 4.
            stmt.bindLong(1, id);
        }

        String currency = entity.currency;
        if (currency != null) {
            stmt.bindString(2, currency);
        }

        Long market_price_id = entity.market_price_id;
        if (market_price_id != null) {
            stmt.bindLong(3, market_price_id);
        }

        Long median_id = entity.median_id;
        if (median_id != null) {
            stmt.bindLong(4, median_id);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's raw SQLiteStatement; both
     * overloads must keep identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PriceAvailability entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currency = entity.currency;
        if (currency != null) {
            stmt.bindString(2, currency);
        }

        Long market_price_id = entity.market_price_id;
        if (market_price_id != null) {
            stmt.bindLong(3, market_price_id);
        }

        Long median_id = entity.median_id;
        if (median_id != null) {
            stmt.bindLong(4, median_id);
        }
    }

    /**
     * The entity receives this DAO's session after the base attach; without it, getMarketPrice and
     * getMedian throw DaoException.
     */
    @Override
    protected final void attachEntity(PriceAvailability entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PriceAvailability readEntity(Cursor cursor, int offset) {
        PriceAvailability entity = new PriceAvailability();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PriceAvailability entity, int offset) {
        // Columns are read at offset plus ordinal, so with the entity columns starting at offset
        // 4, currency comes from column 5. The isNull checks keep SQL NULL as Java null rather
        // than 0.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.currency = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.market_price_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.median_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
     }

    @Override
    protected final Long updateKeyAfterInsert(PriceAvailability entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the new row id becomes
        // the entity key after insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(PriceAvailability entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PriceAvailability entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
