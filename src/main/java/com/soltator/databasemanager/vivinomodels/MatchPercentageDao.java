/*
 * Maps MatchPercentage to the MATCH_PERCENTAGE table through greenDAO's AbstractDao, which calls
 * these hooks around each load, insert and update. Each field occupies one position shared by the
 * Properties ordinal, the cursor offset and the bind index minus one: id is at 0 and bind index 1,
 * and matchPercentage is at 1 and bind index 2. Null fields become NULL columns, and NULL columns
 * become null fields.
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
 * DAO for table "MATCH_PERCENTAGE".
 */
public class MatchPercentageDao extends AbstractDao<MatchPercentage, Long> {

    public static final String TABLENAME = "MATCH_PERCENTAGE";

    /**
     * Properties of entity MatchPercentage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchPercentage = new Property(1, Integer.class, "matchPercentage", false, "MATCH_PERCENTAGE");
    }

    public MatchPercentageDao(DaoConfig config) {
        super(config);
    }

    public MatchPercentageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The percentage goes in an INTEGER column, which SQLite stores as a 64-bit integer, wider
        // than the Java Integer.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERCENTAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"MATCH_PERCENTAGE\" INTEGER);"); // 1: matchPercentage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERCENTAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchPercentage entity) {
        // Clears leftovers from the previous bind, so an entity with a null percentage stores NULL
        // rather than the last entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer matchPercentage = entity.matchPercentage;
        if (matchPercentage != null) {
            // The Integer widens to long for bindLong; for example, 85 binds as 85L.
            stmt.bindLong(2, matchPercentage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchPercentage entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; its indexes must
        // match.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer matchPercentage = entity.matchPercentage;
        if (matchPercentage != null) {
            stmt.bindLong(2, matchPercentage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchPercentage readEntity(Cursor cursor, int offset) {
        MatchPercentage entity = new MatchPercentage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchPercentage entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // getInt narrows the stored value to int. NULL is checked first so that it is not read as
        // a number.
        entity.matchPercentage = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(MatchPercentage entity, long rowId) {
        // Stores the assigned rowid; for example, the first insert with a null id into an empty
        // table gets 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MatchPercentage entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchPercentage entity) {
        // Requires a non-null entity; returns true when id has been set.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
