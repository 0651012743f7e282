/*
 * Maps MarketPrice objects to the MARKET_PRICE table through greenDAO's AbstractDao, which calls
 * these hooks when loading, inserting and updating. For id, amount, discounted_from and type, the
 * column index, the bind index minus one and the Properties ordinal all line up, so createTable,
 * both bindValues methods and readEntity must change together. The enum field is written as its
 * constant's name() text and read back through PriceAvailabilityTypeConverter.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import converters.PriceAvailabilityTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARKET_PRICE".
 */
public class MarketPriceDao extends AbstractDao<MarketPrice, Long> {

    public static final String TABLENAME = "MARKET_PRICE";

    /**
     * Properties of entity MarketPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        public final static Property Discounted_from = new Property(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        /**
         * Declared as String because the TYPE column holds text; the entity field itself is a
         * PriceAvailabilityType.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public MarketPriceDao(DaoConfig config) {
        super(config);
    }

    public MarketPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if MARKET_PRICE already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AMOUNT\" REAL," + // 1: amount
                "\"DISCOUNTED_FROM\" REAL," + // 2: discounted_from
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketPrice entity) {
        // Cleared first so values from the previously bound entity do not leak into this
        // statement. Each null field is left unbound and so is stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            // The Float widens to double for binding, the REAL column keeps it as a double, and
            // readEntity narrows it back with getFloat.
            stmt.bindDouble(2, amount);
        }

        Float discounted_from = entity.discounted_from;
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }

        PriceAvailabilityType type = entity.type;
        if (type != null) {
            // name() writes the constant's exact identifier; for example, a constant X is stored
            // as the text "X".
            stmt.bindString(4, type.name());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketPrice entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(2, amount);
        }

        Float discounted_from = entity.discounted_from;
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }

        PriceAvailabilityType type = entity.type;
        if (type != null) {
            stmt.bindString(4, type.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MarketPrice readEntity(Cursor cursor, int offset) {
        MarketPrice entity = new MarketPrice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketPrice entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.amount = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
        entity.discounted_from = cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2);
        // The converter is called only for a non-NULL TYPE. What it returns for text that matches
        // no constant depends on PriceAvailabilityTypeConverter.
        entity.type = cursor.isNull(offset + 3) ? null : PriceAvailabilityTypeConverter.parsePriceAvailabilityType(cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(MarketPrice entity, long rowId) {
        // Writes the SQLite rowid back, so the in-memory entity and its row share a key after
        // insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MarketPrice entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketPrice entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
