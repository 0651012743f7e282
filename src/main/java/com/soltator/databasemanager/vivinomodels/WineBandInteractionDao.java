/*
 * Maps WineBandInteraction to the WINE_BAND_INTERACTION table, which holds an id, a text view
 * type, an integer weight and a timestamp. bindValues writes the four fields to statement
 * parameters 1 to 4, storing the Date as epoch milliseconds. readEntity turns each column back
 * into the matching field, rebuilding the Date from that number. Unlike the simpler DAOs here,
 * this DAO keeps its DaoSession and hands it to each entity in attachEntity, which lets the
 * entity's update method reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "WINE_BAND_INTERACTION".
 */
public class WineBandInteractionDao extends AbstractDao<WineBandInteraction, Long> {

    public static final String TABLENAME = "WINE_BAND_INTERACTION";

    /**
     * Properties of entity WineBandInteraction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ViewType = new Property(1, String.class, "viewType", false, "VIEW_TYPE");
        public final static Property Weight = new Property(2, Integer.class, "weight", false, "WEIGHT");
        /**
         * This Date property is backed by an INTEGER column holding milliseconds since the epoch,
         * as returned by Date.getTime.
         */
        public final static Property LastInteracted = new Property(3, Date.class, "lastInteracted", false, "LAST_INTERACTED");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public WineBandInteractionDao(DaoConfig config) {
        super(config);
    }

    public WineBandInteractionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here because attachEntity needs it to wire up entities; the base class also
        // receives it through super.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_BAND_INTERACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"VIEW_TYPE\" TEXT," + // 1: viewType
                "\"WEIGHT\" INTEGER," + // 2: weight
                "\"LAST_INTERACTED\" INTEGER);"); // 3: lastInteracted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_BAND_INTERACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineBandInteraction entity) {
        // Clearing first keeps any skipped null field NULL, instead of a value bound earlier on
        // the same statement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String viewType = entity.viewType;
        if (viewType != null) {
            stmt.bindString(2, viewType);
        }

        Integer weight = entity.weight;
        if (weight != null) {
            // The Integer weight is widened to long for binding, and readEntity narrows it back
            // with getInt.
            stmt.bindLong(3, weight);
        }

        Date lastInteracted = entity.lastInteracted;
        if (lastInteracted != null) {
            // A Date becomes its millisecond count: 2.5 seconds after the epoch binds as 2500. A
            // null Date leaves the column NULL.
            stmt.bindLong(4, lastInteracted.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineBandInteraction entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String viewType = entity.viewType;
        if (viewType != null) {
            stmt.bindString(2, viewType);
        }

        Integer weight = entity.weight;
        if (weight != null) {
            stmt.bindLong(3, weight);
        }

        Date lastInteracted = entity.lastInteracted;
        if (lastInteracted != null) {
            stmt.bindLong(4, lastInteracted.getTime());
        }
    }

    @Override
    protected final void attachEntity(WineBandInteraction entity) {
        // The base class attaches first, then the entity receives the session. WineBandInteraction
        // derives its DAO from that session; with a null session it stays detached, so its update
        // throws DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WineBandInteraction readEntity(Cursor cursor, int offset) {
        WineBandInteraction entity = new WineBandInteraction();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineBandInteraction entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.viewType = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.weight = cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
        // The stored milliseconds rebuild an equal Date: 2500 gives the same instant as the Date
        // bound in bindValues.
        entity.lastInteracted = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineBandInteraction entity, long rowId) {
        // Copies the row id SQLite assigned into the entity: a new interaction given row 8 now has
        // id 8 and can be updated.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WineBandInteraction entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineBandInteraction entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
