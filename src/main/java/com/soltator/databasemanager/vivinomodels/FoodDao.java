/*
 * Maps Food objects to the FOOD table, with columns _id, STYLE_ID and NAME, for greenDAO's
 * AbstractDao. bindValues writes the fields into statement slots 1 to 3, and readEntity copies
 * columns from a cursor at a given offset back into an entity. updateKeyAfterInsert stores the new
 * row id as the key. Properties, CREATE TABLE, binding and reading all share one index order, and
 * it must stay the same in all four.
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
 * DAO for table "FOOD".
 */
public class FoodDao extends AbstractDao<Food, Long> {

    public static final String TABLENAME = "FOOD";

    /**
     * Properties of entity Food.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        /**
         * The only String property. It is stored as TEXT, bound with bindString and read with
         * getString, unlike the numeric columns.
         */
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public FoodDao(DaoConfig config) {
        super(config);
    }

    public FoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Food entity) {
        // Clearing first keeps a null field from inheriting the previous entity's value when the
        // statement is reused.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        String name = entity.name;
        if (name != null) {
            // Slot 3 corresponds to column index 2. A null name leaves the slot as SQL NULL.
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Food entity) {
        // Must stay in step with the DatabaseStatement variant above.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.style_id;
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Food readEntity(Cursor cursor, int offset) {
        Food entity = new Food();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Food entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.style_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        // isNull is checked before each getter so that NULL columns come back as null.
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
     }

    @Override
    protected final Long updateKeyAfterInsert(Food entity, long rowId) {
        // The row id SQLite returns, for example 3, becomes the entity's key, which matches _id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Food entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Food entity) {
        // Expects a non-null entity. Returns false while id is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
