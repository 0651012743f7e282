/*
 * Maps UserWinePreference objects to and from the USER_WINE_PREFERENCE table for greenDAO's
 * AbstractDao. The Properties indexes, the column order in createTable, the 1-based bind positions
 * in bindValues and the cursor offsets in readEntity all describe the same seven columns in the
 * same order, so adding or moving a column means changing all four together. Enum fields travel as
 * their constant names in TEXT columns, while numbers use INTEGER and REAL. The entity's id is the
 * SQLite row key and is filled in after an insert.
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
 * DAO for table "USER_WINE_PREFERENCE".
 */
public class UserWinePreferenceDao extends AbstractDao<UserWinePreference, Long> {

    public static final String TABLENAME = "USER_WINE_PREFERENCE";

    /**
     * Properties of entity UserWinePreference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key, mapped to the _id column; readKey and getKey both rely on it
         * being first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ObjectId = new Property(2, Long.class, "objectId", false, "OBJECT_ID");
        /**
         * Float here while the column is REAL; values widen to double when bound and narrow back
         * to float when read.
         */
        public final static Property Ratio = new Property(3, Float.class, "ratio", false, "RATIO");
        /**
         * The three enum properties are typed String because the column holds the constant name,
         * not the enum value.
         */
        public final static Property TypeOf = new Property(4, String.class, "typeOf", false, "TYPE_OF");
        public final static Property WinePreferenceGroup = new Property(5, String.class, "winePreferenceGroup", false, "WINE_PREFERENCE_GROUP");
        public final static Property ObjectTypeId = new Property(6, String.class, "objectTypeId", false, "OBJECT_TYPE_ID");
    }

    public UserWinePreferenceDao(DaoConfig config) {
        super(config);
    }

    public UserWinePreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite row id, so inserting with a null id
        // lets the database pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_PREFERENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"OBJECT_ID\" INTEGER," + // 2: objectId
                "\"RATIO\" REAL," + // 3: ratio
                "\"TYPE_OF\" TEXT," + // 4: typeOf
                "\"WINE_PREFERENCE_GROUP\" TEXT," + // 5: winePreferenceGroup
                "\"OBJECT_TYPE_ID\" TEXT);"); // 6: objectTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_PREFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserWinePreference entity) {
        // Clearing first matters because a statement is reused: any field skipped below as null is
        // then bound as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Positions are 1-based, one more than the Property index: id at index 0 binds to
            // position 1.
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }

        Float ratio = entity.ratio;
        if (ratio != null) {
            stmt.bindDouble(4, ratio);
        }

        com.soltator.databasemanager.vivinomodels.TypeOf typeOf = entity.typeOf;
        if (typeOf != null) {
            // Stored as name(), so renaming a TypeOf constant leaves existing rows with text that
            // readEntity can no longer parse.
            stmt.bindString(5, typeOf.name());
        }

        com.soltator.databasemanager.vivinomodels.WinePreferenceGroup winePreferenceGroup = entity.winePreferenceGroup;
        if (winePreferenceGroup != null) {
            stmt.bindString(6, winePreferenceGroup.name());
        }

        com.soltator.databasemanager.vivinomodels.ObjectTypeId objectTypeId = entity.objectTypeId;
        if (objectTypeId != null) {
            stmt.bindString(7, objectTypeId.name());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserWinePreference entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }

        Float ratio = entity.ratio;
        if (ratio != null) {
            stmt.bindDouble(4, ratio);
        }

        com.soltator.databasemanager.vivinomodels.TypeOf typeOf = entity.typeOf;
        if (typeOf != null) {
            stmt.bindString(5, typeOf.name());
        }

        com.soltator.databasemanager.vivinomodels.WinePreferenceGroup winePreferenceGroup = entity.winePreferenceGroup;
        if (winePreferenceGroup != null) {
            stmt.bindString(6, winePreferenceGroup.name());
        }

        com.soltator.databasemanager.vivinomodels.ObjectTypeId objectTypeId = entity.objectTypeId;
        if (objectTypeId != null) {
            stmt.bindString(7, objectTypeId.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is 0 unless the
        // query puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserWinePreference readEntity(Cursor cursor, int offset) {
        UserWinePreference entity = new UserWinePreference();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserWinePreference entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.objectId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.ratio = cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3);
        // valueOf throws IllegalArgumentException when the text matches no constant, so one bad
        // stored value makes the whole row unreadable.
        entity.typeOf = cursor.isNull(offset + 4) ? null : com.soltator.databasemanager.vivinomodels.TypeOf.valueOf(cursor.getString(offset + 4));
        entity.winePreferenceGroup = cursor.isNull(offset + 5) ? null : com.soltator.databasemanager.vivinomodels.WinePreferenceGroup.valueOf(cursor.getString(offset + 5));
        entity.objectTypeId = cursor.isNull(offset + 6) ? null : com.soltator.databasemanager.vivinomodels.ObjectTypeId.valueOf(cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserWinePreference entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, e.g. 42, so the in-memory object
        // and its key agree.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserWinePreference entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserWinePreference entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update rows in place by their key.
        return true;
    }

}
