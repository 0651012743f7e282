/*
 * Maps Notification objects to the NOTIFICATION table through greenDAO's AbstractDao, which calls
 * these hooks on each load, insert and update. The fields sit at cursor offsets 0 to 2 and bind
 * indexes 1 to 3 in the order id, typeId, deliverEmail, an order shared by Properties,
 * createTable, bindValues and readEntity. SQLite has no boolean type, so deliverEmail is written
 * as 1 or 0 and read back with a non-zero test.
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
 * DAO for table "NOTIFICATION".
 */
public class NotificationDao extends AbstractDao<Notification, Long> {

    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeId = new Property(1, Integer.class, "typeId", false, "TYPE_ID");
        public final static Property DeliverEmail = new Property(2, Boolean.class, "deliverEmail", false, "DELIVER_EMAIL");
    }

    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DELIVER_EMAIL is declared INTEGER because it holds the 0/1 encoding of the Boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TYPE_ID\" INTEGER," + // 1: typeId
                "\"DELIVER_EMAIL\" INTEGER);"); // 2: deliverEmail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Clearing first keeps a previous entity's values from carrying over; a null field leaves
        // its parameter unbound and the column NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer typeId = entity.typeId;
        if (typeId != null) {
            stmt.bindLong(2, typeId);
        }

        Boolean deliverEmail = entity.deliverEmail;
        if (deliverEmail != null) {
            // true binds 1L and false binds 0L; a null Boolean skips binding, which keeps NULL
            // distinct from false.
            stmt.bindLong(3, deliverEmail ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        // Same encoding as the DatabaseStatement overload, for a raw SQLiteStatement; change both
        // together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer typeId = entity.typeId;
        if (typeId != null) {
            stmt.bindLong(2, typeId);
        }

        Boolean deliverEmail = entity.deliverEmail;
        if (deliverEmail != null) {
            stmt.bindLong(3, deliverEmail ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        Notification entity = new Notification();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // getInt reads TYPE_ID as an int; NULL is tested first so that it stays null.
        entity.typeId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        // Any non-zero stored value, such as 1 or 2, reads as true; 0 reads as false, and NULL
        // stays null.
        entity.deliverEmail = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
     }

    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        // Sets the rowid SQLite assigned, so the entity has its key after insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Notification entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notification entity) {
        // Requires a non-null entity; getKey, by contrast, accepts null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
