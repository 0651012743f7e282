/*
 * Persists UserAdventure entities in the USER_ADVENTURE table via greenDAO. The id, userId and
 * adventure_id go in INTEGER columns, and the Progress object is stored as JSON text. bindValues
 * serializes progress with JsonConverter.toJson, and readEntity parses it back with the
 * converter's gson field, so both directions must agree on the JSON shape. Column positions are
 * shared: property index i is bind parameter i + 1 and cursor column offset + i. attachEntity
 * gives each attached entity this DAO's session so its adventure relation can be loaded.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.Progress;

import converters.JsonConverter;

/**
 * DAO for table "USER_ADVENTURE".
 */
public class UserAdventureDao extends AbstractDao<UserAdventure, Long> {

    public static final String TABLENAME = "USER_ADVENTURE";

    /**
     * Properties of entity UserAdventure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Adventure_id = new Property(2, Long.class, "adventure_id", false, "ADVENTURE_ID");
        /**
         * Declared as String because the column holds Progress serialized to JSON, not the object
         * itself.
         */
        public final static Property Progress = new Property(3, String.class, "progress", false, "PROGRESS");
    }

    /**
     * Null when built with the one-argument constructor; attachEntity then hands entities a null
     * session.
     */
    private DaoSession daoSession;

    public UserAdventureDao(DaoConfig config) {
        super(config);
    }

    public UserAdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADVENTURE_ID is a plain INTEGER with no foreign key constraint in this SQL. The link to
        // Adventure is resolved in UserAdventure.getAdventure.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ADVENTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"ADVENTURE_ID\" INTEGER," + // 2: adventure_id
                "\"PROGRESS\" TEXT);"); // 3: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ADVENTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAdventure entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values into
        // fields that are null here, so those stay NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long adventureId = entity.adventure_id;
        if (adventureId != null) {
            stmt.bindLong(3, adventureId);
        }

        Progress progress = entity.progress;
        if (progress != null) {
            // Only a non-null progress is serialized. A null progress leaves column 4 NULL, which
            // readEntity turns back into null.
            stmt.bindString(4, JsonConverter.toJson(progress));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAdventure entity) {
        // Must mirror the DatabaseStatement overload, including the JSON step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long adventureId = entity.adventure_id;
        if (adventureId != null) {
            stmt.bindLong(3, adventureId);
        }

        Progress progress = entity.progress;
        if (progress != null) {
            stmt.bindString(4, JsonConverter.toJson(progress));
        }
    }

    @Override
    protected final void attachEntity(UserAdventure entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAdventure readEntity(Cursor cursor, int offset) {
        UserAdventure entity = new UserAdventure();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAdventure entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.adventure_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        // A NULL column skips parsing and gives null. Otherwise the stored text is parsed into a
        // new Progress, so it has to be JSON that the converter's gson can read as that class.
        entity.progress = cursor.isNull(offset + 3) ? null : JsonConverter.gson.fromJson(cursor.getString(offset + 3), Progress.class);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserAdventure entity, long rowId) {
        // Writes the SQLite row id back into the entity after insert. _id is the rowid alias, so
        // this is the primary key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserAdventure entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAdventure entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
