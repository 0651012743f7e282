/*
 * Maps Price objects to and from the fourteen-column PRICE table through greenDAO's AbstractDao.
 * Writes go through the two bindValues overloads, which turn each non-null field into a statement
 * parameter; reads go through readEntity, which converts cursor columns back to Java types.
 * Several fields are converted on the way: currency passes through CurrencyConverter as text,
 * dates are stored as epoch milliseconds, and deal is stored as 1 or 0. The Properties ordinals,
 * CREATE TABLE column order, bind indices and cursor offsets share one order, so adding or moving
 * a column means changing all four places.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converters.CurrencyConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Currency;
import java.util.Date;

/**
 * DAO for table "PRICE".
 */
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /**
     * Properties of entity Price.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 13 and double as cursor offsets. The last argument is the column
         * name used in SQL and in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Float.class, "amount", false, "AMOUNT");
        public final static Property Bottle_quantity = new Property(2, Integer.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        public final static Property Bottle_type_id = new Property(3, Long.class, "bottle_type_id", false, "BOTTLE_TYPE_ID");
        public final static Property Currency = new Property(4, String.class, "currency", false, "CURRENCY");
        public final static Property Expires_at = new Property(5, Date.class, "expires_at", false, "EXPIRES_AT");
        public final static Property Created_at = new Property(6, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Local_location_id = new Property(7, Long.class, "local_location_id", false, "LOCAL_LOCATION_ID");
        public final static Property LocationId = new Property(8, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property Volume_id = new Property(9, Long.class, "volume_id", false, "VOLUME_ID");
        public final static Property Bottles_ceiling = new Property(10, Integer.class, "bottles_ceiling", false, "BOTTLES_CEILING");
        public final static Property Deal = new Property(11, Boolean.class, "deal", false, "DEAL");
        public final static Property Discounted_from = new Property(12, Double.class, "discounted_from", false, "DISCOUNTED_FROM");
        public final static Property Type = new Property(13, String.class, "type", false, "TYPE");
    }

    /**
     * Handed to every attached Price through __setDaoSession. It is null when the DAO is built
     * with the config-only constructor.
     */
    private DaoSession daoSession;

    public PriceDao(DaoConfig config) {
        super(config);
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix lets this run against an existing schema without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the bind calls: REAL for amount and discounted_from, INTEGER for the
        // dates and the deal flag, and TEXT for currency and type.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AMOUNT\" REAL," + // 1: amount
                "\"BOTTLE_QUANTITY\" INTEGER," + // 2: bottle_quantity
                "\"BOTTLE_TYPE_ID\" INTEGER," + // 3: bottle_type_id
                "\"CURRENCY\" TEXT," + // 4: currency
                "\"EXPIRES_AT\" INTEGER," + // 5: expires_at
                "\"CREATED_AT\" INTEGER," + // 6: created_at
                "\"LOCAL_LOCATION_ID\" INTEGER," + // 7: local_location_id
                "\"LOCATION_ID\" INTEGER," + // 8: locationId
                "\"VOLUME_ID\" INTEGER," + // 9: volume_id
                "\"BOTTLES_CEILING\" INTEGER," + // 10: bottles_ceiling
                "\"DEAL\" INTEGER," + // 11: deal
                "\"DISCOUNTED_FROM\" REAL," + // 12: discounted_from
                "\"TYPE\" TEXT);"); // 13: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        // Clearing first matters because the statement is reused: any field left null is not
        // bound, so it is written as NULL rather than as the previous row's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            // The Float amount widens to double for binding and is read back with getFloat, so
            // values round-trip at float precision.
            stmt.bindDouble(2, amount);
        }

        Integer bottle_quantity = entity.bottle_quantity;
        if (bottle_quantity != null) {
            stmt.bindLong(3, bottle_quantity);
        }

        Long bottle_type_id = entity.bottle_type_id;
        if (bottle_type_id != null) {
            stmt.bindLong(4, bottle_type_id);
        }

        Currency currency = entity.currency;
        if (currency != null) {
            // The Currency object is stored as TEXT via CurrencyConverter.currencyToString, and
            // readEntity reverses it with parseCurrency, so the two converter methods must stay
            // inverses of each other.
            stmt.bindString(5, CurrencyConverter.currencyToString(currency));
        }

        Date expires_at = entity.expires_at;
        if (expires_at != null) {
            // Dates are stored as milliseconds since the epoch from getTime; for example, 1.5
            // seconds after the epoch is stored as 1500.
            stmt.bindLong(6, expires_at.getTime());
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }

        Long local_location_id = entity.local_location_id;
        if (local_location_id != null) {
            stmt.bindLong(8, local_location_id);
        }

        Long locationId = entity.locationId;
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }

        Long volume_id = entity.volume_id;
        if (volume_id != null) {
            stmt.bindLong(10, volume_id);
        }

        Integer bottles_ceiling = entity.bottles_ceiling;
        if (bottles_ceiling != null) {
            stmt.bindLong(11, bottles_ceiling);
        }

        Boolean deal = entity.deal;
        if (deal != null) {
            // The Boolean is stored as 1 for true and 0 for false.
            stmt.bindLong(12, deal ? 1L: 0L);
        }

        Double discounted_from = entity.discounted_from;
        if (discounted_from != null) {
            stmt.bindDouble(13, discounted_from);
        }

        String type = entity.type;
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; every index and
     * conversion must match it exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float amount = entity.amount;
        if (amount != null) {
            stmt.bindDouble(2, amount);
        }

        Integer bottle_quantity = entity.bottle_quantity;
        if (bottle_quantity != null) {
            stmt.bindLong(3, bottle_quantity);
        }

        Long bottle_type_id = entity.bottle_type_id;
        if (bottle_type_id != null) {
            stmt.bindLong(4, bottle_type_id);
        }

        Currency currency = entity.currency;
        if (currency != null) {
            stmt.bindString(5, CurrencyConverter.currencyToString(currency));
        }

        Date expires_at = entity.expires_at;
        if (expires_at != null) {
            stmt.bindLong(6, expires_at.getTime());
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(7, created_at.getTime());
        }

        Long local_location_id = entity.local_location_id;
        if (local_location_id != null) {
            stmt.bindLong(8, local_location_id);
        }

        Long locationId = entity.locationId;
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }

        Long volume_id = entity.volume_id;
        if (volume_id != null) {
            stmt.bindLong(10, volume_id);
        }

        Integer bottles_ceiling = entity.bottles_ceiling;
        if (bottles_ceiling != null) {
            stmt.bindLong(11, bottles_ceiling);
        }

        Boolean deal = entity.deal;
        if (deal != null) {
            stmt.bindLong(12, deal ? 1L: 0L);
        }

        Double discounted_from = entity.discounted_from;
        if (discounted_from != null) {
            stmt.bindDouble(13, discounted_from);
        }

        String type = entity.type;
        if (type != null) {
            stmt.bindString(14, type);
        }
    }

    @Override
    protected final void attachEntity(Price entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first entity column, so it is read at offset plus 0; a NULL _id
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and delegates the column mapping to the three-argument readEntity.
        Price entity = new Price();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Each column is read at offset plus its ordinal. With offset 0, CURRENCY comes from
        // column 4 and TYPE from column 13; with offset 2 they shift to 6 and 15. NULL columns
        // become null fields, so no default such as 0 or false is invented.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.amount = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
        entity.bottle_quantity = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        entity.bottle_type_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        // parseCurrency runs only on a non-NULL column, so this call never passes null to the
        // converter.
        entity.currency = cursor.isNull(offset + 4) ? null : CurrencyConverter.parseCurrency(cursor.getString(offset + 4));
        entity.expires_at = cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5));
        entity.created_at = cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6));
        entity.local_location_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.locationId = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.volume_id = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.bottles_ceiling = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        // bindValues writes 0 or 1, so getShort covers the stored range, and the != 0 test turns
        // any nonzero value back into true.
        entity.deal = cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0;
        entity.discounted_from = cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12);
        entity.type = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
     }

    @Override
    protected final Long updateKeyAfterInsert(Price entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowid is the key, so an entity inserted
        // with a null id receives the assigned row id here.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Price entity) {
        // Returns null for a null entity, whereas hasKey below has no such check.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Price entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
