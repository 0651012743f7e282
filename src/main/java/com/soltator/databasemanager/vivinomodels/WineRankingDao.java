/*
 * Maps WineRanking entities to and from the WINE_RANKING table, one row per ranking with a
 * required numeric ID and five text columns. When binding, RankingItemConverter.toJson turns each
 * of the five RankingItem values into a JSON string; when reading, RankingItemConverter.fromJson
 * rebuilds it. SQL NULL stands for a null item in both directions. The column order is fixed in
 * three places that must agree: the Properties ordinals, the CREATE TABLE statement and the
 * 1-based bind indices, which are one higher than the cursor offsets. Entities passed through
 * attachEntity receive this DAO's DaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.RankingItem;

import converters.RankingItemConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WINE_RANKING".
 */
public class WineRankingDao extends AbstractDao<WineRanking, Long> {

    public static final String TABLENAME = "WINE_RANKING";

    /**
     * Properties of entity WineRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in cursor reads. The five ranking properties
         * are declared String because their columns hold JSON text, not a RankingItem.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Global = new Property(3, String.class, "global", false, "GLOBAL");
        public final static Property Winery = new Property(4, String.class, "winery", false, "WINERY");
        public final static Property Wine_type = new Property(5, String.class, "wine_type", false, "WINE_TYPE");
    }

    /**
     * Kept so attachEntity can hand it to each entity; stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public WineRankingDao(DaoConfig config) {
        super(config);
    }

    public WineRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so calling this again on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"REGION\" TEXT," + // 1: region
                "\"COUNTRY\" TEXT," + // 2: country
                "\"GLOBAL\" TEXT," + // 3: global
                "\"WINERY\" TEXT," + // 4: winery
                "\"WINE_TYPE\" TEXT);"); // 5: wine_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineRanking entity) {
        // Clearing first makes every parameter skipped below for a null item hold NULL instead of
        // a value from an earlier bind on this statement.
        stmt.clearBindings();

        // The ID is bound unconditionally, matching the NOT NULL primary key; bind index 1
        // corresponds to cursor offset 0.
        stmt.bindLong(1, entity.getId());

        // Example: a non-null region is serialized to JSON and bound at index 2, and is read back
        // later from cursor column offset + 1.
        RankingItem region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, RankingItemConverter.toJson(region));
        }

        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, RankingItemConverter.toJson(country));
        }

        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, RankingItemConverter.toJson(global));
        }

        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, RankingItemConverter.toJson(winery));
        }

        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, RankingItemConverter.toJson(wine_type));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineRanking entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; any
        // column change must be made in both.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        RankingItem region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, RankingItemConverter.toJson(region));
        }

        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, RankingItemConverter.toJson(country));
        }

        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, RankingItemConverter.toJson(global));
        }

        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, RankingItemConverter.toJson(winery));
        }

        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, RankingItemConverter.toJson(wine_type));
        }
    }

    @Override
    protected final void attachEntity(WineRanking entity) {
        // Registers the entity through the base class, then gives it this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check here, because the ID column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public WineRanking readEntity(Cursor cursor, int offset) {
        WineRanking entity = new WineRanking();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineRanking entity, int offset) {
        // Reads columns offset + 0 to offset + 5, so with offset 6 the region JSON comes from
        // cursor column 7. A NULL column yields a null item without calling the converter.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : RankingItemConverter.fromJson(cursor.getString(offset + 1)));
        entity.setCountry(cursor.isNull(offset + 2) ? null : RankingItemConverter.fromJson(cursor.getString(offset + 2)));
        entity.setGlobal(cursor.isNull(offset + 3) ? null : RankingItemConverter.fromJson(cursor.getString(offset + 3)));
        entity.setWinery(cursor.isNull(offset + 4) ? null : RankingItemConverter.fromJson(cursor.getString(offset + 4)));
        entity.setWine_type(cursor.isNull(offset + 5) ? null : RankingItemConverter.fromJson(cursor.getString(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineRanking entity, long rowId) {
        // Writes the SQLite row id back into the entity after insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineRanking entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineRanking entity) {
        // Every call throws UnsupportedOperationException, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
