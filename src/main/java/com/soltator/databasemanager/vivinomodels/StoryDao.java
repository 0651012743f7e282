/*
 * StoryDao maps Story to the STORY table through greenDAO's AbstractDao, keyed by the Long id in
 * column _id. Properties fixes the column order. createTable, both bindValues methods and
 * readEntity follow that order: the bind index is the ordinal plus one, and the cursor column is
 * offset plus the ordinal. After an insert, updateKeyAfterInsert puts the row id into id.
 * attachEntity gives each loaded or stored Story the session so its getWineImage can load the
 * linked image. Both dates are stored as epoch milliseconds.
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
 * DAO for table "STORY".
 */
public class StoryDao extends AbstractDao<Story, Long> {

    public static final String TABLENAME = "STORY";

    /**
     * Properties of entity Story.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 set the bind and cursor positions used below, and only Id carries the
         * primary-key flag.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Image_id = new Property(2, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property LanguageCode = new Property(4, String.class, "languageCode", false, "LANGUAGE_CODE");
        public final static Property CreatedAt = new Property(5, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, Date.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Null when the one-argument constructor was used, and then attached stories cannot resolve
     * their image.
     */
    private DaoSession daoSession;

    public StoryDao(DaoConfig config) {
        super(config);
    }

    public StoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMAGE_ID is TEXT because it holds the String key that Story.getWineImage looks up.
        db.execSQL("CREATE TABLE " + constraint + "\"STORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"IMAGE_ID\" TEXT," + // 2: image_id
                "\"TEXT\" TEXT," + // 3: text
                "\"LANGUAGE_CODE\" TEXT," + // 4: languageCode
                "\"CREATED_AT\" INTEGER," + // 5: createdAt
                "\"UPDATED_AT\" INTEGER);"); // 6: updatedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Story entity) {
        // Cleared first so that null fields are written as NULL and not as values left from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            // Ordinal 2 binds at index 3, the IMAGE_ID column.
            stmt.bindString(3, image_id);
        }

        String text = entity.text;
        if (text != null) {
            stmt.bindString(4, text);
        }

        String languageCode = entity.languageCode;
        if (languageCode != null) {
            stmt.bindString(5, languageCode);
        }

        Date createdAt = entity.createdAt;
        if (createdAt != null) {
            // createdAt and updatedAt are stored as milliseconds from getTime and rebuilt with new
            // Date.
            stmt.bindLong(6, createdAt.getTime());
        }

        Date updatedAt = entity.updatedAt;
        if (updatedAt != null) {
            stmt.bindLong(7, updatedAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Story entity) {
        // Must match the DatabaseStatement version index for index.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.userId;
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(3, image_id);
        }

        String text = entity.text;
        if (text != null) {
            stmt.bindString(4, text);
        }

        String languageCode = entity.languageCode;
        if (languageCode != null) {
            stmt.bindString(5, languageCode);
        }

        Date createdAt = entity.createdAt;
        if (createdAt != null) {
            stmt.bindLong(6, createdAt.getTime());
        }

        Date updatedAt = entity.updatedAt;
        if (updatedAt != null) {
            stmt.bindLong(7, updatedAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is ordinal 0, the first column after the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Story readEntity(Cursor cursor, int offset) {
        Story entity = new Story();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Story entity, int offset) {
        // Columns are read at offset plus the ordinal, so a cursor with the STORY columns shifted
        // right, as in a join, still maps correctly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.image_id = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.text = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.languageCode = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        // A NULL column gives a null Date instead of the epoch.
        entity.createdAt = cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5));
        entity.updatedAt = cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(Story entity, long rowId) {
        // The generated SQLite row id becomes the story's id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Story entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Story entity) {
        // Dereferences the entity, so it must not be null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    @Override
    protected final void attachEntity(Story entity) {
        super.attachEntity(entity);
        // After the superclass registers the entity, the session is handed over so getWineImage
        // can load its image.
        entity.__setDaoSession(daoSession);
    }
}
