/*
 * Reads and writes Corrections entities in the four-column CORRECTIONS table: an integer key plus
 * three nullable text columns for vintage year, wine name and winery name. Besides the usual
 * AbstractDao hooks, it keeps the DaoSession it was built with, and attachEntity hands that
 * session to each Corrections object. Each Corrections object needs the session to load its grape
 * list through the GrapeToCorrections join. Column order is fixed by the Properties ordinals 0 to
 * 3 and must match the CREATE TABLE text, the bind indexes 1 to 4 and the cursor offsets.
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
 * DAO for table "CORRECTIONS".
 */
public class CorrectionsDao extends AbstractDao<Corrections, Long> {

    public static final String TABLENAME = "CORRECTIONS";

    /**
     * Properties of entity Corrections.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * vintage_year is kept as TEXT rather than a number, so its values are stored and compared
         * as strings.
         */
        public final static Property Vintage_year = new Property(1, String.class, "vintage_year", false, "VINTAGE_YEAR");
        public final static Property Wine_name = new Property(2, String.class, "wine_name", false, "WINE_NAME");
        public final static Property Winery_name = new Property(3, String.class, "winery_name", false, "WINERY_NAME");
    }

    /**
     * This stays null when the one-argument constructor is used; in that case attached Corrections
     * get a null session, and their getGrapeList throws DaoException.
     */
    private DaoSession daoSession;

    public CorrectionsDao(DaoConfig config) {
        super(config);
    }

    public CorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CORRECTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"VINTAGE_YEAR\" TEXT," + // 1: vintage_year
                "\"WINE_NAME\" TEXT," + // 2: wine_name
                "\"WINERY_NAME\" TEXT);"); // 3: winery_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORRECTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Corrections entity) {
        // Clearing first matters because each field is bound only when it is non-null, so a
        // skipped parameter then stays NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vintage_year = entity.vintage_year;
        if (vintage_year != null) {
            // Parameter 2 pairs with ordinal 1 and cursor column offset+1, so moving any of these
            // columns means changing all three places.
            stmt.bindString(2, vintage_year);
        }

        String wine_name = entity.wine_name;
        if (wine_name != null) {
            stmt.bindString(3, wine_name);
        }

        String winery_name = entity.winery_name;
        if (winery_name != null) {
            stmt.bindString(4, winery_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Corrections entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String vintage_year = entity.vintage_year;
        if (vintage_year != null) {
            stmt.bindString(2, vintage_year);
        }

        String wine_name = entity.wine_name;
        if (wine_name != null) {
            stmt.bindString(3, wine_name);
        }

        String winery_name = entity.winery_name;
        if (winery_name != null) {
            stmt.bindString(4, winery_name);
        }
    }

    @Override
    protected final void attachEntity(Corrections entity) {
        // super.attachEntity runs first, and then the session is set on the entity so that
        // Corrections.getGrapeList can build its join query instead of throwing DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Corrections readEntity(Cursor cursor, int offset) {
        Corrections entity = new Corrections();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Corrections entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Each text column is null-checked so that a NULL cell becomes a null field; with offset
        // 4, for example, vintage_year comes from column 5.
        entity.vintage_year = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.wine_name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.winery_name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
     }

    @Override
    protected final Long updateKeyAfterInsert(Corrections entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Corrections entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Corrections entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
