/*
 * Maps WineExplorerSearch objects to the sixteen-column WINE_EXPLORER_SEARCH table through
 * greenDAO's AbstractDao, turning values SQLite cannot hold directly into TEXT. On the write path,
 * both bindValues overloads convert each ArrayList with a list converter (LongListPreference,
 * StringListPreference, IntegerListPreference or WineTypeListPreference) and convert the Currency
 * with CurrencyConverter.currencyToString. On the read path, readEntity applies
 * convertToEntityProperty and CurrencyConverter.parseCurrency to the same columns. Floats go to
 * REAL, Booleans to INTEGER 1 or 0, and nulls to SQL NULL. Property ordinal n is statement
 * parameter n + 1 and cursor column offset + n, so column order must match across Properties,
 * createTable, both bindValues overloads and readEntity.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converters.CurrencyConverter;
import converters.IntegerListPreference;
import converters.LongListPreference;
import converters.StringListPreference;
import converters.WineTypeListPreference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Currency;

/**
 * DAO for table "WINE_EXPLORER_SEARCH".
 */
public class WineExplorerSearchDao extends AbstractDao<WineExplorerSearch, Long> {

    public static final String TABLENAME = "WINE_EXPLORER_SEARCH";

    /**
     * Properties of entity WineExplorerSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Average_rating = new Property(1, Float.class, "average_rating", false, "AVERAGE_RATING");
        /**
         * List properties are declared with String.class because their columns hold the converted
         * text, so a QueryBuilder condition on them compares against that text, not against the
         * Java list.
         */
        public final static Property Bottle_size_ids = new Property(2, String.class, "bottle_size_ids", false, "BOTTLE_SIZE_IDS");
        public final static Property Country_codes = new Property(3, String.class, "country_codes", false, "COUNTRY_CODES");
        /**
         * The currency column likewise holds CurrencyConverter.currencyToString output rather than
         * a Currency.
         */
        public final static Property Currency = new Property(4, String.class, "currency", false, "CURRENCY");
        public final static Property Food_pairing_ids = new Property(5, String.class, "food_pairing_ids", false, "FOOD_PAIRING_IDS");
        public final static Property Grape_ids = new Property(6, String.class, "grape_ids", false, "GRAPE_IDS");
        public final static Property Natural = new Property(7, Boolean.class, "natural", false, "NATURAL");
        public final static Property Price_range_maximum = new Property(8, Float.class, "price_range_maximum", false, "PRICE_RANGE_MAXIMUM");
        public final static Property Price_range_minimum = new Property(9, Float.class, "price_range_minimum", false, "PRICE_RANGE_MINIMUM");
        public final static Property Region_ids = new Property(10, String.class, "region_ids", false, "REGION_IDS");
        public final static Property Wine_style_ids = new Property(11, String.class, "wine_style_ids", false, "WINE_STYLE_IDS");
        public final static Property Wine_types = new Property(12, String.class, "wine_types", false, "WINE_TYPES");
        public final static Property Wine_years = new Property(13, String.class, "wine_years", false, "WINE_YEARS");
        public final static Property Wsa = new Property(14, Boolean.class, "wsa", false, "WSA");
        public final static Property Wsa_year = new Property(15, Integer.class, "wsa_year", false, "WSA_YEAR");
    }

    public WineExplorerSearchDao(DaoConfig config) {
        super(config);
    }

    public WineExplorerSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating over an
        // existing table fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns that back lists or the currency are TEXT, the Float ones are REAL, and the
        // Booleans and wsa_year are INTEGER. _id INTEGER PRIMARY KEY is the SQLite rowid alias, so
        // inserting NULL lets SQLite assign it.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_EXPLORER_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AVERAGE_RATING\" REAL," + // 1: average_rating
                "\"BOTTLE_SIZE_IDS\" TEXT," + // 2: bottle_size_ids
                "\"COUNTRY_CODES\" TEXT," + // 3: country_codes
                "\"CURRENCY\" TEXT," + // 4: currency
                "\"FOOD_PAIRING_IDS\" TEXT," + // 5: food_pairing_ids
                "\"GRAPE_IDS\" TEXT," + // 6: grape_ids
                "\"NATURAL\" INTEGER," + // 7: natural
                "\"PRICE_RANGE_MAXIMUM\" REAL," + // 8: price_range_maximum
                "\"PRICE_RANGE_MINIMUM\" REAL," + // 9: price_range_minimum
                "\"REGION_IDS\" TEXT," + // 10: region_ids
                "\"WINE_STYLE_IDS\" TEXT," + // 11: wine_style_ids
                "\"WINE_TYPES\" TEXT," + // 12: wine_types
                "\"WINE_YEARS\" TEXT," + // 13: wine_years
                "\"WSA\" INTEGER," + // 14: wsa
                "\"WSA_YEAR\" INTEGER);"); // 15: wsa_year
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_EXPLORER_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineExplorerSearch entity) {
        // Every parameter is reset to NULL first, because the fields below are bound only when
        // non-null, and a reused statement would otherwise keep the previous search's values.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float average_rating = entity.average_rating;
        if (average_rating != null) {
            // The Float is widened to double for binding, and readEntity narrows it back with
            // getFloat, so a value such as 3.5f returns as 3.5f.
            stmt.bindDouble(2, average_rating);
        }

        ArrayList<Long> bottle_size_ids = entity.bottle_size_ids;
        if (bottle_size_ids != null) {
            // A fresh converter instance is created for each list field on every call, and the
            // whole list becomes one string parameter.
            stmt.bindString(3, new LongListPreference().convertToDatabaseValue(bottle_size_ids));
        }

        ArrayList<String> country_codes = entity.country_codes;
        if (country_codes != null) {
            stmt.bindString(4, new StringListPreference().convertToDatabaseValue(country_codes));
        }

        Currency currency = entity.currency;
        if (currency != null) {
            // Currency is stored as the string CurrencyConverter.currencyToString returns and read
            // back by CurrencyConverter.parseCurrency, so those two must stay inverse.
            stmt.bindString(5, CurrencyConverter.currencyToString(currency));
        }

        ArrayList<Long> food_pairing_ids = entity.food_pairing_ids;
        if (food_pairing_ids != null) {
            stmt.bindString(6, new LongListPreference().convertToDatabaseValue(food_pairing_ids));
        }

        ArrayList<Long> grape_ids = entity.grape_ids;
        if (grape_ids != null) {
            stmt.bindString(7, new LongListPreference().convertToDatabaseValue(grape_ids));
        }

        Boolean natural = entity.natural;
        if (natural != null) {
            // true is bound as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(8, natural ? 1L: 0L);
        }

        Float price_range_maximum = entity.price_range_maximum;
        if (price_range_maximum != null) {
            stmt.bindDouble(9, price_range_maximum);
        }

        Float price_range_minimum = entity.price_range_minimum;
        if (price_range_minimum != null) {
            stmt.bindDouble(10, price_range_minimum);
        }

        ArrayList<Long> region_ids = entity.region_ids;
        if (region_ids != null) {
            stmt.bindString(11, new LongListPreference().convertToDatabaseValue(region_ids));
        }

        ArrayList<Long> wine_style_ids = entity.wine_style_ids;
        if (wine_style_ids != null) {
            stmt.bindString(12, new LongListPreference().convertToDatabaseValue(wine_style_ids));
        }

        ArrayList<com.soltator.databasemanager.othermodels.WineType> wine_types = entity.wine_types;
        if (wine_types != null) {
            // WineType lists use their own converter, WineTypeListPreference, whose output must be
            // readable by the same class in readEntity.
            stmt.bindString(13, new WineTypeListPreference().convertToDatabaseValue(wine_types));
        }

        ArrayList<Integer> wine_years = entity.wine_years;
        if (wine_years != null) {
            stmt.bindString(14, new IntegerListPreference().convertToDatabaseValue(wine_years));
        }

        Boolean wsa = entity.wsa;
        if (wsa != null) {
            stmt.bindLong(15, wsa ? 1L: 0L);
        }

        Integer wsa_year = entity.wsa_year;
        if (wsa_year != null) {
            // The Integer wsa_year is widened to long for binding and read back with getInt.
            stmt.bindLong(16, wsa_year);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineExplorerSearch entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with identical
        // indexes and conversions; edit both together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float average_rating = entity.average_rating;
        if (average_rating != null) {
            stmt.bindDouble(2, average_rating);
        }

        ArrayList<Long> bottle_size_ids = entity.bottle_size_ids;
        if (bottle_size_ids != null) {
            stmt.bindString(3, new LongListPreference().convertToDatabaseValue(bottle_size_ids));
        }

        ArrayList<String> country_codes = entity.country_codes;
        if (country_codes != null) {
            stmt.bindString(4, new StringListPreference().convertToDatabaseValue(country_codes));
        }

        Currency currency = entity.currency;
        if (currency != null) {
            stmt.bindString(5, CurrencyConverter.currencyToString(currency));
        }

        ArrayList<Long> food_pairing_ids = entity.food_pairing_ids;
        if (food_pairing_ids != null) {
            stmt.bindString(6, new LongListPreference().convertToDatabaseValue(food_pairing_ids));
        }

        ArrayList<Long> grape_ids = entity.grape_ids;
        if (grape_ids != null) {
            stmt.bindString(7, new LongListPreference().convertToDatabaseValue(grape_ids));
        }

        Boolean natural = entity.natural;
        if (natural != null) {
            stmt.bindLong(8, natural ? 1L: 0L);
        }

        Float price_range_maximum = entity.price_range_maximum;
        if (price_range_maximum != null) {
            stmt.bindDouble(9, price_range_maximum);
        }

        Float price_range_minimum = entity.price_range_minimum;
        if (price_range_minimum != null) {
            stmt.bindDouble(10, price_range_minimum);
        }

        ArrayList<Long> region_ids = entity.region_ids;
        if (region_ids != null) {
            stmt.bindString(11, new LongListPreference().convertToDatabaseValue(region_ids));
        }

        ArrayList<Long> wine_style_ids = entity.wine_style_ids;
        if (wine_style_ids != null) {
            stmt.bindString(12, new LongListPreference().convertToDatabaseValue(wine_style_ids));
        }

        ArrayList<com.soltator.databasemanager.othermodels.WineType> wine_types = entity.wine_types;
        if (wine_types != null) {
            stmt.bindString(13, new WineTypeListPreference().convertToDatabaseValue(wine_types));
        }

        ArrayList<Integer> wine_years = entity.wine_years;
        if (wine_years != null) {
            stmt.bindString(14, new IntegerListPreference().convertToDatabaseValue(wine_years));
        }

        Boolean wsa = entity.wsa;
        if (wsa != null) {
            stmt.bindLong(15, wsa ? 1L: 0L);
        }

        Integer wsa_year = entity.wsa_year;
        if (wsa_year != null) {
            stmt.bindLong(16, wsa_year);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index where this entity's columns begin; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineExplorerSearch readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and delegates to the three-argument readEntity, so loading a new
        // object and filling an existing one share the same mapping.
        WineExplorerSearch entity = new WineExplorerSearch();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineExplorerSearch entity, int offset) {
        // Columns are read at offset plus the property ordinal; with offset 0, currency comes from
        // column 4 and wsa_year from column 15. A NULL column yields null and skips the converter,
        // so converters only receive non-NULL column text here.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.average_rating = cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1);
        // Each list column is decoded by the same converter class that bindValues used to encode
        // it.
        entity.bottle_size_ids = cursor.isNull(offset + 2) ? null : new LongListPreference().convertToEntityProperty(cursor.getString(offset + 2));
        entity.country_codes = cursor.isNull(offset + 3) ? null : new StringListPreference().convertToEntityProperty(cursor.getString(offset + 3));
        entity.currency = cursor.isNull(offset + 4) ? null : CurrencyConverter.parseCurrency(cursor.getString(offset + 4));
        entity.food_pairing_ids = cursor.isNull(offset + 5) ? null : new LongListPreference().convertToEntityProperty(cursor.getString(offset + 5));
        entity.grape_ids = cursor.isNull(offset + 6) ? null : new LongListPreference().convertToEntityProperty(cursor.getString(offset + 6));
        // Nonzero reads as true, so a stored 1 gives true and 0 gives false.
        entity.natural = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
        entity.price_range_maximum = cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8);
        entity.price_range_minimum = cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9);
        entity.region_ids = cursor.isNull(offset + 10) ? null : new LongListPreference().convertToEntityProperty(cursor.getString(offset + 10));
        entity.wine_style_ids = cursor.isNull(offset + 11) ? null : new LongListPreference().convertToEntityProperty(cursor.getString(offset + 11));
        entity.wine_types = cursor.isNull(offset + 12) ? null : new WineTypeListPreference().convertToEntityProperty(cursor.getString(offset + 12));
        entity.wine_years = cursor.isNull(offset + 13) ? null : new IntegerListPreference().convertToEntityProperty(cursor.getString(offset + 13));
        entity.wsa = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.wsa_year = cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineExplorerSearch entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity; this is how a search saved with a null
        // id receives its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineExplorerSearch entity) {
        // A null entity returns null; hasKey, by contrast, needs a non-null entity.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineExplorerSearch entity) {
        // Dereferences entity directly, so a null argument is not allowed; returns false while id
        // is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
