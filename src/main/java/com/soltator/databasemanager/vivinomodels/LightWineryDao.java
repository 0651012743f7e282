/*
 * Maps LightWinery objects to the LIGHT_WINERY table through greenDAO's AbstractDao, which calls
 * these hooks around each load, insert and update. Each field keeps one position across
 * Properties, createTable, bindValues and readEntity: id is at cursor offset 0 and bind index 1,
 * and name is at offset 1 and bind index 2.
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
 * DAO for table "LIGHT_WINERY".
 */
public class LightWineryDao extends AbstractDao<LightWinery, Long> {

    public static final String TABLENAME = "LIGHT_WINERY";

    /**
     * Properties of entity LightWinery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, which is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public LightWineryDao(DaoConfig config) {
        super(config);
    }

    public LightWineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so an existing table
        // is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_WINERY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_WINERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightWinery entity) {
        // Bindings are cleared first so values bound for an earlier entity cannot carry over. A
        // null field then stays unbound and is stored as NULL, and a null id lets SQLite assign
        // the rowid.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightWinery entity) {
        // Same bindings as the overload above, for a raw Android SQLiteStatement; the two
        // overloads must change together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LightWinery readEntity(Cursor cursor, int offset) {
        LightWinery entity = new LightWinery();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightWinery entity, int offset) {
        // offset is the cursor index of this entity's first column, and field i is read from
        // offset + i; NULL columns stay null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }

    @Override
    protected final Long updateKeyAfterInsert(LightWinery entity, long rowId) {
        // Copies the assigned rowid into the entity, so hasKey returns true afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LightWinery entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightWinery entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
