/*
 * Maps LabelScan entities to the twelve-column LABEL_SCAN table, whose _id column holds local_id
 * as the key while the separate ID column holds id. Dates are stored as INTEGER milliseconds since
 * the epoch and the two status enums as TEXT holding their constant names, so bindValues converts
 * values on the way in and readEntity converts them back. Column order is shared three ways: the
 * Properties ordinal, the cursor offset in readEntity, and the bind index, which is the ordinal
 * plus one. The base class calls updateKeyAfterInsert to store the new rowid in local_id. It calls
 * attachEntity to give each entity this DAO's session, which the entity uses for relation loading
 * and for its own delete, refresh and update.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "LABEL_SCAN".
 */
public class LabelScanDao extends AbstractDao<LabelScan, Long> {

    public static final String TABLENAME = "LABEL_SCAN";

    /**
     * Properties of entity LabelScan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * local_id, not id, is the primary key; getKey, hasKey and updateKeyAfterInsert all work
         * on local_id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * Typed as Date but stored in an INTEGER column of epoch milliseconds.
         */
        public final static Property Created_at = new Property(2, Date.class, "created_at", false, "CREATED_AT");
        /**
         * Typed as String.class because the enum is stored by name, so query values for this
         * column must be constant names as returned by name().
         */
        public final static Property Upload_status = new Property(3, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Match_status = new Property(4, String.class, "match_status", false, "MATCH_STATUS");
        public final static Property Match_message = new Property(5, String.class, "match_message", false, "MATCH_MESSAGE");
        public final static Property User_id = new Property(6, Long.class, "user_id", false, "USER_ID");
        public final static Property Location_id = new Property(7, Long.class, "location_id", false, "LOCATION_ID");
        public final static Property Vintage_id = new Property(8, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property User_vintage_id = new Property(9, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Image_id = new Property(10, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Processing_id = new Property(11, String.class, "processing_id", false, "PROCESSING_ID");
    }

    /**
     * Handed to each attached entity; it is null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public LabelScanDao(DaoConfig config) {
        super(config);
    }

    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types must match bindValues and readEntity: INTEGER for the ids and CREATED_AT,
        // and TEXT for the enums, the message, and the image and processing ids.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_SCAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"CREATED_AT\" INTEGER," + // 2: created_at
                "\"UPLOAD_STATUS\" TEXT," + // 3: upload_status
                "\"MATCH_STATUS\" TEXT," + // 4: match_status
                "\"MATCH_MESSAGE\" TEXT," + // 5: match_message
                "\"USER_ID\" INTEGER," + // 6: user_id
                "\"LOCATION_ID\" INTEGER," + // 7: location_id
                "\"VINTAGE_ID\" INTEGER," + // 8: vintage_id
                "\"USER_VINTAGE_ID\" INTEGER," + // 9: user_vintage_id
                "\"IMAGE_ID\" TEXT," + // 10: image_id
                "\"PROCESSING_ID\" TEXT);"); // 11: processing_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_SCAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelScan entity) {
        // Every field below is skipped when null, so this reset is what leaves such a parameter
        // NULL instead of holding whatever the last entity bound.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Example: a Date 1500 ms after the epoch binds as 1500, and readEntity turns it back
            // with new Date(1500).
            stmt.bindLong(3, created_at.getTime());
        }

        UploadStatus upload_status = entity.upload_status;
        if (upload_status != null) {
            // name() stores the constant's identifier, so renaming a constant makes valueOf in
            // readEntity fail on rows written earlier.
            stmt.bindString(4, upload_status.name());
        }

        MatchStatus match_status = entity.match_status;
        if (match_status != null) {
            stmt.bindString(5, match_status.name());
        }

        String match_message = entity.match_message;
        if (match_message != null) {
            stmt.bindString(6, match_message);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(7, user_id);
        }

        Long location_id = entity.location_id;
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.user_vintage_id;
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }

        String processing_id = entity.processing_id;
        if (processing_id != null) {
            stmt.bindString(12, processing_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement; the indices and null
     * handling in the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelScan entity) {
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(3, created_at.getTime());
        }

        UploadStatus upload_status = entity.upload_status;
        if (upload_status != null) {
            stmt.bindString(4, upload_status.name());
        }

        MatchStatus match_status = entity.match_status;
        if (match_status != null) {
            stmt.bindString(5, match_status.name());
        }

        String match_message = entity.match_message;
        if (match_message != null) {
            stmt.bindString(6, match_message);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(7, user_id);
        }

        Long location_id = entity.location_id;
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.user_vintage_id;
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }

        String processing_id = entity.processing_id;
        if (processing_id != null) {
            stmt.bindString(12, processing_id);
        }
    }

    @Override
    protected final void attachEntity(LabelScan entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity; the session lets getVintage and
        // getWineImage load their targets.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is local_id, stored in the first of the entity's columns at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LabelScan readEntity(Cursor cursor, int offset) {
        LabelScan entity = new LabelScan();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelScan entity, int offset) {
        // Each column is checked with isNull first, so a NULL stays null in the entity instead of
        // being converted to a number or string.
        entity.local_id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.created_at = cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2));
        // valueOf throws IllegalArgumentException when the stored text names no UploadStatus
        // constant; MATCH_STATUS on the next line behaves the same way.
        entity.upload_status = cursor.isNull(offset + 3) ? null : UploadStatus.valueOf(cursor.getString(offset + 3));
        entity.match_status = cursor.isNull(offset + 4) ? null : MatchStatus.valueOf(cursor.getString(offset + 4));
        entity.match_message = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.user_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.location_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.vintage_id = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.user_vintage_id = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.image_id = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.processing_id = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
     }

    @Override
    protected final Long updateKeyAfterInsert(LabelScan entity, long rowId) {
        // The rowid goes to local_id, while id keeps whatever was bound; for example, rowId 30
        // sets local_id to 30.
        entity.local_id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LabelScan entity) {
        if (entity != null) {
            // Returns null for a null entity, whereas hasKey needs a non-null one.
            return entity.local_id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelScan entity) {
        // Throws NullPointerException on a null entity.
        return entity.local_id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update and refresh existing rows.
        return true;
    }

}
