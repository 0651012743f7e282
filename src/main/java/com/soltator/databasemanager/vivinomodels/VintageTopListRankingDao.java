/*
 * Maps VintageTopListRanking to the VINTAGE_TOP_LIST_RANKING table, with _id as the primary key
 * and TOP_LIST_ID as a plain nullable integer column. createTable and dropTable manage the schema.
 * bindValues writes id and topListId to statement parameters 1 and 2, and readEntity reads them
 * from cursor columns offset and offset+1. getKey, hasKey and updateKeyAfterInsert all work on the
 * id field alone.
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
 * DAO for table "VINTAGE_TOP_LIST_RANKING".
 */
public class VintageTopListRankingDao extends AbstractDao<VintageTopListRanking, Long> {

    public static final String TABLENAME = "VINTAGE_TOP_LIST_RANKING";

    /**
     * Properties of entity VintageTopListRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 ties this property to parameter 2 in bindValues and to cursor column offset+1
         * in readEntity; changing the order here means changing both methods.
         */
        public final static Property TopListId = new Property(1, Long.class, "topListId", false, "TOP_LIST_ID");
    }

    public VintageTopListRankingDao(DaoConfig config) {
        super(config);
    }

    public VintageTopListRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOP_LIST_ID is declared without REFERENCES or NOT NULL, so the table itself accepts any
        // integer, or NULL, in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_TOP_LIST_RANKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TOP_LIST_ID\" INTEGER);"); // 1: topListId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_TOP_LIST_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VintageTopListRanking entity) {
        // Every parameter is cleared to NULL first, so skipping a null topListId writes NULL
        // instead of a value left over from an earlier bind.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long topListId = entity.topListId;
        if (topListId != null) {
            stmt.bindLong(2, topListId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VintageTopListRanking entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long topListId = entity.topListId;
        if (topListId != null) {
            stmt.bindLong(2, topListId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset+0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VintageTopListRanking readEntity(Cursor cursor, int offset) {
        VintageTopListRanking entity = new VintageTopListRanking();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageTopListRanking entity, int offset) {
        // The offset lets these columns start later in a wider row: with offset 3, the id is
        // column 3 and topListId is column 4.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.topListId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(VintageTopListRanking entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(VintageTopListRanking entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageTopListRanking entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
