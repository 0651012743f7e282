/*
 * Stores and loads TopList entities in the TOP_LIST SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity's ten
 * fields into a statement, and the readEntity pair rebuilds an entity from a cursor row. All of
 * them share one column order: property index i is column i in the CREATE statement, bind
 * parameter i + 1, and cursor column offset + i. attachEntity hands the DAO's session to each
 * attached entity so it can resolve relations.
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
 * DAO for table "TOP_LIST".
 */
public class TopListDao extends AbstractDao<TopList, Long> {

    public static final String TABLENAME = "TOP_LIST";

    /**
     * Properties of entity TopList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. Id is the only one marked as
         * primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Short_description = new Property(3, String.class, "short_description", false, "SHORT_DESCRIPTION");
        public final static Property Seo_name = new Property(4, String.class, "seo_name", false, "SEO_NAME");
        /**
         * Level is an Integer field in an INTEGER column. bindValues widens it with bindLong, and
         * readEntity narrows it back with getInt.
         */
        public final static Property Level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property State = new Property(6, String.class, "state", false, "STATE");
        public final static Property Country_id = new Property(7, Long.class, "country_id", false, "COUNTRY_ID");
        public final static Property Author_id = new Property(8, Long.class, "author_id", false, "AUTHOR_ID");
        public final static Property Image_id = new Property(9, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes that null on to entities.
     */
    private DaoSession daoSession;

    public TopListDao(DaoConfig config) {
        super(config);
    }

    public TopListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. Inserting with a
        // null id therefore lets SQLite pick the key, which updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"SHORT_DESCRIPTION\" TEXT," + // 3: short_description
                "\"SEO_NAME\" TEXT," + // 4: seo_name
                "\"LEVEL\" INTEGER," + // 5: level
                "\"STATE\" TEXT," + // 6: state
                "\"COUNTRY_ID\" INTEGER," + // 7: country_id
                "\"AUTHOR_ID\" INTEGER," + // 8: author_id
                "\"IMAGE_ID\" TEXT);"); // 9: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOP_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopList entity) {
        // Clearing first matters because the statement may be reused. A field that is null here is
        // simply not bound; without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            // Parameter numbers are 1-based, one above the Property index, so id binds at 1 and
            // image_id at 10.
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(3, description);
        }

        String short_description = entity.short_description;
        if (short_description != null) {
            stmt.bindString(4, short_description);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(5, seo_name);
        }

        Integer level = entity.level;
        if (level != null) {
            stmt.bindLong(6, level);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(7, state);
        }

        Long country_id = entity.country_id;
        if (country_id != null) {
            stmt.bindLong(8, country_id);
        }

        Long author_id = entity.author_id;
        if (author_id != null) {
            stmt.bindLong(9, author_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(10, image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopList entity) {
        // Same mapping as the DatabaseStatement overload, but against Android's SQLiteStatement
        // directly. The two must change together, or rows would differ depending on which
        // statement type greenDAO uses.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.description;
        if (description != null) {
            stmt.bindString(3, description);
        }

        String short_description = entity.short_description;
        if (short_description != null) {
            stmt.bindString(4, short_description);
        }

        String seo_name = entity.seo_name;
        if (seo_name != null) {
            stmt.bindString(5, seo_name);
        }

        Integer level = entity.level;
        if (level != null) {
            stmt.bindLong(6, level);
        }

        String state = entity.state;
        if (state != null) {
            stmt.bindString(7, state);
        }

        Long country_id = entity.country_id;
        if (country_id != null) {
            stmt.bindLong(8, country_id);
        }

        Long author_id = entity.author_id;
        if (author_id != null) {
            stmt.bindLong(9, author_id);
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(10, image_id);
        }
    }

    @Override
    protected final void attachEntity(TopList entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, giving it the session it needs to resolve
        // relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. A NULL there yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopList readEntity(Cursor cursor, int offset) {
        TopList entity = new TopList();
        // Delegates to the three-argument overload so both paths read columns the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopList entity, int offset) {
        // offset is where this entity's columns start in the row, so the same code works when they
        // follow other tables' columns in a joined query. Each NULL column becomes a null field.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.description = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.short_description = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.seo_name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.level = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.state = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.country_id = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.author_id = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.image_id = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
     }

    @Override
    protected final Long updateKeyAfterInsert(TopList entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert. Because _id aliases the rowid,
        // this equals the stored primary key: an insert with id null that lands as row 7 leaves
        // entity.id at 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TopList entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopList entity) {
        // Unlike getKey, this dereferences the entity directly, so it expects a non-null argument.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
