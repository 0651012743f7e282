/*
 * Maps GrapeToWineStyle objects to a three-column SQLite table through the greenDAO base class.
 * Unlike the other DAOs here, it hands its DaoSession to each entity it attaches, so getGrape can
 * load the related Grape. The session is kept only when the two-argument constructor is used.
 * bindValues fills slots 1 to 3 with id, style_id and grape_id, and readEntity reads them in that
 * order from the cursor.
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
 * DAO for table "GRAPE_TO_WINE_STYLE".
 */
public class GrapeToWineStyleDao extends AbstractDao<GrapeToWineStyle, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE_STYLE";

    /**
     * Properties of entity GrapeToWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Style_id is ordinal 1 and Grape_id ordinal 2, matching createTable and the bind order;
         * changing one place without the others would mix up the two ids.
         */
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Grape_id = new Property(2, Long.class, "grape_id", false, "GRAPE_ID");
    }

    /**
     * Session handed to attached entities; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;

    public GrapeToWineStyleDao(DaoConfig config) {
        // No session is stored, so attached entities receive null and getGrape on them throws
        // DaoException.
        super(config);
    }

    public GrapeToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_WINE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"GRAPE_ID\" INTEGER);"); // 2: grape_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToWineStyle entity) {
        // Cleared first so values from a previously bound entity are not carried over; null fields
        // then go in as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        // grape_id is slot 3 and is the key getGrape later uses to load the Grape.
        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(3, grape_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToWineStyle entity) {
        // Same column-to-slot mapping for Android's SQLiteStatement; both overloads must agree.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long grape_id = entity.grape_id;
        if (grape_id != null) {
            stmt.bindLong(3, grape_id);
        }
    }

    @Override
    protected final void attachEntity(GrapeToWineStyle entity) {
        // The base class attaches first, then the entity gets the session so its lazy getGrape can
        // reach GrapeDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrapeToWineStyle readEntity(Cursor cursor, int offset) {
        GrapeToWineStyle entity = new GrapeToWineStyle();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToWineStyle entity, int offset) {
        // Reads offset, offset+1 and offset+2 as id, style_id and grape_id; the cached grape is
        // not cleared here, so getGrape's key comparison decides whether to reload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.style_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.grape_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToWineStyle entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(GrapeToWineStyle entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToWineStyle entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
