/*
 * Maps Activity entities to rows of the ACTIVITY table through the hooks greenDAO's AbstractDao
 * calls for every read and write. bindValues puts each field at a statement index one above its
 * Properties ordinal, and readEntity reads each column at the cursor offset plus that same
 * ordinal. Enum fields are stored as constant names, the date as epoch milliseconds and the
 * Context object as JSON text through JsonConverter. After an insert, updateKeyAfterInsert copies
 * the row id into the entity, and attachEntity passes the stored DaoSession to each attached
 * entity.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;

import converters.JsonConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "ACTIVITY".
 */
public class ActivityDao extends AbstractDao<Activity, Long> {

    public static final String TABLENAME = "ACTIVITY";

    /**
     * Properties of entity Activity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match three other things: the column order in createTable, the bind
         * indexes (ordinal + 1) and the cursor offsets in readEntity. Changing one without the
         * others makes columns read into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Activity_statistics_id = new Property(1, Long.class, "activity_statistics_id", false, "ACTIVITY_STATISTICS_ID");
        public final static Property User_context_id = new Property(2, Long.class, "user_context_id", false, "USER_CONTEXT_ID");
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Object_id = new Property(4, Long.class, "object_id", false, "OBJECT_ID");
        public final static Property Object_type = new Property(5, String.class, "object_type", false, "OBJECT_TYPE");
        public final static Property Subject_id = new Property(6, Long.class, "subject_id", false, "SUBJECT_ID");
        public final static Property Verb = new Property(7, String.class, "verb", false, "VERB");
        public final static Property Context = new Property(8, String.class, "context", false, "CONTEXT");
    }

    /**
     * This stays null when the one-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;

    public ActivityDao(DaoConfig config) {
        super(config);
    }

    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ACTIVITY", so
        // calling it when the table already exists does nothing and raises no SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so an insert
        // with no id bound gets a fresh id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACTIVITY_STATISTICS_ID\" INTEGER," + // 1: activity_statistics_id
                "\"USER_CONTEXT_ID\" INTEGER," + // 2: user_context_id
                "\"CREATED_AT\" INTEGER," + // 3: created_at
                "\"OBJECT_ID\" INTEGER," + // 4: object_id
                "\"OBJECT_TYPE\" TEXT," + // 5: object_type
                "\"SUBJECT_ID\" INTEGER," + // 6: subject_id
                "\"VERB\" TEXT," + // 7: verb
                "\"CONTEXT\" TEXT);"); // 8: context
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Activity entity) {
        // Clearing first makes every parameter that is left unbound below take NULL. A null field
        // is then written as NULL and not as a value left from an entity bound earlier to the same
        // statement.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long activity_statistics_id = entity.activity_statistics_id;
        if (activity_statistics_id != null) {
            stmt.bindLong(2, activity_statistics_id);
        }

        Long user_context_id = entity.user_context_id;
        if (user_context_id != null) {
            stmt.bindLong(3, user_context_id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Dates are stored as milliseconds since the epoch; for example, new Date(1000) is
            // bound as 1000 and readEntity turns it back into new Date(1000).
            stmt.bindLong(4, created_at.getTime());
        }

        Long object_id = entity.object_id;
        if (object_id != null) {
            stmt.bindLong(5, object_id);
        }

        ActivityObjectType object_type = entity.object_type;
        if (object_type != null) {
            // Enums are stored by constant name, so renaming a constant of ActivityObjectType or
            // ActivityVerb makes readEntity's valueOf fail on rows already stored.
            stmt.bindString(6, object_type.name());
        }

        Long subject_id = entity.subject_id;
        if (subject_id != null) {
            stmt.bindLong(7, subject_id);
        }

        ActivityVerb verb = entity.verb;
        if (verb != null) {
            stmt.bindString(8, verb.name());
        }

        Context context = entity.context;
        if (context != null) {
            // Context is written with JsonConverter.toJson and read back with
            // JsonConverter.gson.fromJson, so both must agree on the JSON shape.
            stmt.bindString(9, JsonConverter.toJson(context));
        }
    }

    /**
     * This overload must bind the same values at the same indexes as the DatabaseStatement
     * overload, because AbstractDao may bind through either statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Activity entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long activity_statistics_id = entity.activity_statistics_id;
        if (activity_statistics_id != null) {
            stmt.bindLong(2, activity_statistics_id);
        }

        Long user_context_id = entity.user_context_id;
        if (user_context_id != null) {
            stmt.bindLong(3, user_context_id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(4, created_at.getTime());
        }

        Long object_id = entity.object_id;
        if (object_id != null) {
            stmt.bindLong(5, object_id);
        }

        ActivityObjectType object_type = entity.object_type;
        if (object_type != null) {
            stmt.bindString(6, object_type.name());
        }

        Long subject_id = entity.subject_id;
        if (subject_id != null) {
            stmt.bindLong(7, subject_id);
        }

        ActivityVerb verb = entity.verb;
        if (verb != null) {
            stmt.bindString(8, verb.name());
        }

        Context context = entity.context;
        if (context != null) {
            stmt.bindString(9, JsonConverter.toJson(context));
        }
    }

    @Override
    protected final void attachEntity(Activity entity) {
        super.attachEntity(entity);
        // After the base class records the entity, the entity receives this DAO's session through
        // __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from _id, which is the first of this entity's columns, at the cursor
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        Activity entity = new Activity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Activity entity, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query, and
        // higher when other columns come before them. For example, with offset 9, CREATED_AT is
        // read from cursor index 12.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.activity_statistics_id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.user_context_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.created_at = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
        entity.object_id = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        // valueOf throws IllegalArgumentException when the stored text is not exactly the name of
        // a constant in the enum.
        entity.object_type = cursor.isNull(offset + 5) ? null : ActivityObjectType.valueOf(cursor.getString(offset + 5));
        entity.subject_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.verb = cursor.isNull(offset + 7) ? null : ActivityVerb.valueOf(cursor.getString(offset + 7));
        entity.context = cursor.isNull(offset + 8) ? null : JsonConverter.gson.fromJson(cursor.getString(offset + 8), Context.class);
     }

    @Override
    protected final Long updateKeyAfterInsert(Activity entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because of the INTEGER PRIMARY KEY alias, so
        // this is where the entity learns its new key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Activity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Activity entity) {
        // The entity must be non-null; a null id tells AbstractDao that no key is set.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
