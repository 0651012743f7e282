/*
 * Maps Ranking objects to the three-column RANKING table through greenDAO's AbstractDao. The bind
 * methods write id, current_rank and rank as parameters 1 to 3, and the readEntity methods read
 * them back from cursor columns 0 to 2 past the given offset. updateKeyAfterInsert copies the row
 * id into the entity. Both rank values are written and read directly through the public fields.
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
 * DAO for table "RANKING".
 */
public class RankingDao extends AbstractDao<Ranking, Long> {

    public static final String TABLENAME = "RANKING";

    /**
     * Properties of entity Ranking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Current_rank = new Property(1, Integer.class, "current_rank", false, "CURRENT_RANK");
        public final static Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
    }

    public RankingDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class, since Ranking has no relation getters that need it.
     */
    public RankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ranks are INTEGER columns: bindValues widens the Integer fields with bindLong, and
        // readEntity narrows them back with getInt.
        db.execSQL("CREATE TABLE " + constraint + "\"RANKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CURRENT_RANK\" INTEGER," + // 1: current_rank
                "\"RANK\" INTEGER);"); // 2: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ranking entity) {
        // Clearing first keeps a reused statement from carrying over the last row's values, so a
        // null rank is not bound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer current_rank = entity.current_rank;
        if (current_rank != null) {
            // The index is the ordinal plus one: current_rank has ordinal 1 and binds at 2.
            stmt.bindLong(2, current_rank);
        }

        Integer rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Ranking entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer current_rank = entity.current_rank;
        if (current_rank != null) {
            stmt.bindLong(2, current_rank);
        }

        Integer rank = entity.rank;
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Ranking readEntity(Cursor cursor, int offset) {
        // Creates a fresh instance and fills it with the three-argument form, which can also
        // refill an existing instance.
        Ranking entity = new Ranking();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Ranking entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // With offset 3, current_rank comes from column 4 and rank from column 5. A NULL value
        // stays null rather than becoming rank 0.
        entity.current_rank = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.rank = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(Ranking entity, long rowId) {
        // The RANKING _id is an INTEGER PRIMARY KEY, so the rowid from the insert becomes the
        // entity id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Ranking entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ranking entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
