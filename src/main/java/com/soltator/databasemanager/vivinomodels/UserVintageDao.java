/*
 * Maps UserVintage entities to the USER_VINTAGE table for greenDAO. createTable and dropTable
 * issue the table statements. bindValues writes the nineteen fields into statement parameters in
 * the fixed property order, turning each Date into epoch milliseconds, and readEntity reads a
 * cursor row back in that same order and rebuilds the Dates. The local_id field is the primary key
 * in the _id column and receives the row id after an insert, while id is stored as an ordinary
 * column. Entities passing through attachEntity receive this DAO's session, which their relation
 * getters and their delete, refresh and update calls rely on.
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
 * DAO for table "USER_VINTAGE".
 */
public class UserVintageDao extends AbstractDao<UserVintage, Long> {

    /**
     * Table name as spelled in the CREATE TABLE and DROP TABLE statements below; those statements
     * and this constant must agree.
     */
    public static final String TABLENAME = "USER_VINTAGE";

    /**
     * Properties of entity UserVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key and maps local_id to _id. Id at ordinal 1 is the plain
         * ID column, so lookups that must match getKey go through Local_id.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Vintage_id = new Property(3, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Review_id = new Property(4, Long.class, "review_id", false, "REVIEW_ID");
        public final static Property Local_review_id = new Property(5, Long.class, "local_review_id", false, "LOCAL_REVIEW_ID");
        public final static Property Price_id = new Property(6, Long.class, "price_id", false, "PRICE_ID");
        public final static Property Local_label_id = new Property(7, Long.class, "local_label_id", false, "LOCAL_LABEL_ID");
        public final static Property Scan_location_id = new Property(8, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
        public final static Property Drinking_window_id = new Property(9, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Label_id = new Property(10, Long.class, "label_id", false, "LABEL_ID");
        public final static Property Local_corrections_id = new Property(11, Long.class, "local_corrections_id", false, "LOCAL_CORRECTIONS_ID");
        public final static Property Personal_note = new Property(12, String.class, "personal_note", false, "PERSONAL_NOTE");
        public final static Property Cellar_count = new Property(13, Integer.class, "cellar_count", false, "CELLAR_COUNT");
        /**
         * The Date properties sit in INTEGER columns holding milliseconds, so QueryBuilder
         * comparisons on them work on those numbers.
         */
        public final static Property Created_at = new Property(14, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Scanned_at = new Property(15, Date.class, "scanned_at", false, "SCANNED_AT");
        public final static Property Cellared_at = new Property(16, Date.class, "cellared_at", false, "CELLARED_AT");
        public final static Property Wishlisted_at = new Property(17, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
        public final static Property Image = new Property(18, String.class, "image", false, "IMAGE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities a
     * null session, and their relation loads, delete, refresh and update throw.
     */
    private DaoSession daoSession;

    public UserVintageDao(DaoConfig config) {
        super(config);
    }

    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must equal the Property ordinals. The number after each line is that
        // ordinal, bindValues binds at ordinal plus one, and readEntity reads at offset plus
        // ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VINTAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: local_id
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"VINTAGE_ID\" INTEGER," + // 3: vintage_id
                "\"REVIEW_ID\" INTEGER," + // 4: review_id
                "\"LOCAL_REVIEW_ID\" INTEGER," + // 5: local_review_id
                "\"PRICE_ID\" INTEGER," + // 6: price_id
                "\"LOCAL_LABEL_ID\" INTEGER," + // 7: local_label_id
                "\"SCAN_LOCATION_ID\" INTEGER," + // 8: scan_location_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 9: drinking_window_id
                "\"LABEL_ID\" INTEGER," + // 10: label_id
                "\"LOCAL_CORRECTIONS_ID\" INTEGER," + // 11: local_corrections_id
                "\"PERSONAL_NOTE\" TEXT," + // 12: personal_note
                "\"CELLAR_COUNT\" INTEGER," + // 13: cellar_count
                "\"CREATED_AT\" INTEGER," + // 14: created_at
                "\"SCANNED_AT\" INTEGER," + // 15: scanned_at
                "\"CELLARED_AT\" INTEGER," + // 16: cellared_at
                "\"WISHLISTED_AT\" INTEGER," + // 17: wishlisted_at
                "\"IMAGE\" TEXT);"); // 18: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every row in it; with ifExists false, dropping a table that is not
        // there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VINTAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVintage entity) {
        // Resets every parameter to NULL first, so each null field skipped below is written as
        // NULL rather than as a value left from earlier use of the statement.
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            // When local_id is null, _id stays NULL in the insert, and SQLite then assigns a fresh
            // row id to the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            // Parameter indexes are ordinal plus one, so id with ordinal 1 binds at 2, and image
            // with ordinal 18 binds at 19.
            stmt.bindLong(2, id);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }

        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(4, vintage_id);
        }

        Long review_id = entity.review_id;
        if (review_id != null) {
            stmt.bindLong(5, review_id);
        }

        Long local_review_id = entity.local_review_id;
        if (local_review_id != null) {
            stmt.bindLong(6, local_review_id);
        }

        Long price_id = entity.price_id;
        if (price_id != null) {
            stmt.bindLong(7, price_id);
        }

        Long local_label_id = entity.local_label_id;
        if (local_label_id != null) {
            stmt.bindLong(8, local_label_id);
        }

        Long scan_location_id = entity.scan_location_id;
        if (scan_location_id != null) {
            stmt.bindLong(9, scan_location_id);
        }

        Long drinking_window_id = entity.drinking_window_id;
        if (drinking_window_id != null) {
            stmt.bindLong(10, drinking_window_id);
        }

        Long label_id = entity.label_id;
        if (label_id != null) {
            stmt.bindLong(11, label_id);
        }

        Long local_corrections_id = entity.local_corrections_id;
        if (local_corrections_id != null) {
            stmt.bindLong(12, local_corrections_id);
        }

        String personal_note = entity.personal_note;
        if (personal_note != null) {
            // Text fields use bindString; a null note leaves parameter 13 NULL rather than storing
            // an empty string.
            stmt.bindString(13, personal_note);
        }

        Integer cellar_count = entity.cellar_count;
        if (cellar_count != null) {
            // The Integer count is widened to long, the only binding type used for numbers here.
            stmt.bindLong(14, cellar_count);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            // Dates are stored as getTime() milliseconds, so a Date holding 1500 ms binds 1500;
            // only the instant is kept.
            stmt.bindLong(15, created_at.getTime());
        }

        Date scanned_at = entity.scanned_at;
        if (scanned_at != null) {
            stmt.bindLong(16, scanned_at.getTime());
        }

        Date cellared_at = entity.cellared_at;
        if (cellared_at != null) {
            stmt.bindLong(17, cellared_at.getTime());
        }

        Date wishlisted_at = entity.wishlisted_at;
        if (wishlisted_at != null) {
            stmt.bindLong(18, wishlisted_at.getTime());
        }

        String image = entity.image;
        if (image != null) {
            stmt.bindString(19, image);
        }
    }

    /**
     * Same order and conversions as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement, so the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVintage entity) {
        stmt.clearBindings();

        Long local_id = entity.local_id;
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }

        Long vintage_id = entity.vintage_id;
        if (vintage_id != null) {
            stmt.bindLong(4, vintage_id);
        }

        Long review_id = entity.review_id;
        if (review_id != null) {
            stmt.bindLong(5, review_id);
        }

        Long local_review_id = entity.local_review_id;
        if (local_review_id != null) {
            stmt.bindLong(6, local_review_id);
        }

        Long price_id = entity.price_id;
        if (price_id != null) {
            stmt.bindLong(7, price_id);
        }

        Long local_label_id = entity.local_label_id;
        if (local_label_id != null) {
            stmt.bindLong(8, local_label_id);
        }

        Long scan_location_id = entity.scan_location_id;
        if (scan_location_id != null) {
            stmt.bindLong(9, scan_location_id);
        }

        Long drinking_window_id = entity.drinking_window_id;
        if (drinking_window_id != null) {
            stmt.bindLong(10, drinking_window_id);
        }

        Long label_id = entity.label_id;
        if (label_id != null) {
            stmt.bindLong(11, label_id);
        }

        Long local_corrections_id = entity.local_corrections_id;
        if (local_corrections_id != null) {
            stmt.bindLong(12, local_corrections_id);
        }

        String personal_note = entity.personal_note;
        if (personal_note != null) {
            stmt.bindString(13, personal_note);
        }

        Integer cellar_count = entity.cellar_count;
        if (cellar_count != null) {
            stmt.bindLong(14, cellar_count);
        }

        Date created_at = entity.created_at;
        if (created_at != null) {
            stmt.bindLong(15, created_at.getTime());
        }

        Date scanned_at = entity.scanned_at;
        if (scanned_at != null) {
            stmt.bindLong(16, scanned_at.getTime());
        }

        Date cellared_at = entity.cellared_at;
        if (cellared_at != null) {
            stmt.bindLong(17, cellared_at.getTime());
        }

        Date wishlisted_at = entity.wishlisted_at;
        if (wishlisted_at != null) {
            stmt.bindLong(18, wishlisted_at.getTime());
        }

        String image = entity.image;
        if (image != null) {
            stmt.bindString(19, image);
        }
    }

    @Override
    protected final void attachEntity(UserVintage entity) {
        // The base class handles the entity first; handing over the session afterwards enables the
        // entity's lazy relation getters and its delete, refresh and update calls.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads local_id from the first column of this entity's block in the cursor, giving null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserVintage readEntity(Cursor cursor, int offset) {
        // Creates a new entity and fills it through the three-argument overload, so both overloads
        // share one column mapping.
        UserVintage entity = new UserVintage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserVintage entity, int offset) {
        // Each column index is offset plus ordinal. With offset 0, created_at is column 14 and
        // image is column 18. A NULL column gives a null field, never 0 or an empty string.
        entity.local_id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.user_id = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.vintage_id = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.review_id = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.local_review_id = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.price_id = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.local_label_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.scan_location_id = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.drinking_window_id = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.label_id = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.local_corrections_id = cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
        entity.personal_note = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.cellar_count = cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13);
        // Turns the stored milliseconds back into a Date, the reverse of getTime() in bindValues,
        // so 1500 read here becomes a Date of 1500 ms.
        entity.created_at = cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14));
        entity.scanned_at = cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15));
        entity.cellared_at = cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16));
        entity.wishlisted_at = cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17));
        entity.image = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserVintage entity, long rowId) {
        // The row id goes to local_id, not id; an insert that gets row 12 sets local_id to 12 and
        // leaves id unchanged.
        entity.local_id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserVintage entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.local_id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserVintage entity) {
        // Needs a non-null entity; it returns false while local_id is still null, as it is before
        // the first insert of an entity created without one.
        return entity.local_id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true on every call, telling the AbstractDao base that entities of this class may
        // be changed in place, for example by updateKeyAfterInsert.
        return true;
    }

}
