/*
 * Maps WinerySponsorship objects to the six-column WINERY_SPONSORSHIP table for greenDAO. Each
 * column's ordinal in Properties is its cursor position relative to offset, and one more than that
 * is its statement parameter index, so createTable, both bindValues and readEntity must keep the
 * same order. Null fields are left unbound and stored as NULL, and NULL columns load back as null.
 * An insert with a null id takes the row id SQLite picks, which updateKeyAfterInsert writes into
 * the entity.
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
 * DAO for table "WINERY_SPONSORSHIP".
 */
public class WinerySponsorshipDao extends AbstractDao<WinerySponsorship, Long> {

    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /**
     * Properties of entity WinerySponsorship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag (the fourth argument) set; the other five are plain
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineryId = new Property(1, Long.class, "wineryId", false, "WINERY_ID");
        public final static Property Image_id = new Property(2, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property Extract = new Property(4, String.class, "extract", false, "EXTRACT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public WinerySponsorshipDao(DaoConfig config) {
        super(config);
    }

    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is nullable with no default, which matches the null checks when
        // binding.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_SPONSORSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"WINERY_ID\" INTEGER," + // 1: wineryId
                "\"IMAGE_ID\" TEXT," + // 2: image_id
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"EXTRACT\" TEXT," + // 4: extract
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_SPONSORSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WinerySponsorship entity) {
        // Cleared first because a reused statement would otherwise keep, say, a previous row's
        // EXTRACT when this entity's extract is null.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.wineryId;
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            // Example: image_id has ordinal 2, so it binds to parameter 3 and is read back at
            // offset + 2.
            stmt.bindString(3, image_id);
        }

        String language = entity.language;
        if (language != null) {
            stmt.bindString(4, language);
        }

        String extract = entity.extract;
        if (extract != null) {
            stmt.bindString(5, extract);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WinerySponsorship entity) {
        // Same binding as above for Android's own statement type; a column change must be made in
        // both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.wineryId;
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(3, image_id);
        }

        String language = entity.language;
        if (language != null) {
            stmt.bindString(4, language);
        }

        String extract = entity.extract;
        if (extract != null) {
            stmt.bindString(5, extract);
        }

        String content = entity.content;
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null for NULL instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WinerySponsorship readEntity(Cursor cursor, int offset) {
        // offset is where this entity's six columns start in the cursor row, so the same code
        // reads them wherever they sit in the row.
        WinerySponsorship entity = new WinerySponsorship();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WinerySponsorship entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.wineryId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.image_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.language = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.extract = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.content = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
     }

    @Override
    protected final Long updateKeyAfterInsert(WinerySponsorship entity, long rowId) {
        // Stores SQLite's row id as the key; example: a row inserted as 12 makes entity.id 12.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WinerySponsorship entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WinerySponsorship entity) {
        return entity.id != null;
    }

    /**
     * Returning true lets greenDAO run updates on these rows by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
