/*
 * Maps User objects to rows of the USER table through greenDAO's AbstractDao, keyed by a Long
 * stored in _id. On the write side, bindValues fills 13 statement parameters in property order,
 * turning Address and UserVisibility into strings and Boolean into 0 or 1. On the read side,
 * readEntity undoes each conversion, reading column offset plus the property ordinal. The
 * Properties ordinals, the bind indexes and the read offsets must keep the same order, because
 * columns are reached by position, not by name. After an insert, updateKeyAfterInsert copies the
 * new row id into the entity, and attachEntity gives each attached entity this DAO's session.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserVisibility;

import converters.AddressConverter;
import converters.UserVisibilityConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The DDL strings in createTable and dropTable spell out "USER" instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the last argument is the column name, _id, which matches
         * the first column in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property Bio = new Property(2, String.class, "bio", false, "BIO");
        public final static Property Website = new Property(3, String.class, "website", false, "WEBSITE");
        /**
         * Declared as String because the column holds the converter's text, not an Address; the
         * conversion happens in bindValues and readEntity.
         */
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Background_image_id = new Property(6, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        /**
         * Kept in an INTEGER column as 0 or 1; see bindValues and readEntity for the conversion.
         */
        public final static Property Is_featured = new Property(7, Boolean.class, "is_featured", false, "IS_FEATURED");
        public final static Property Purchase_order_count = new Property(8, Integer.class, "purchase_order_count", false, "PURCHASE_ORDER_COUNT");
        public final static Property Ranking_id = new Property(9, Long.class, "ranking_id", false, "RANKING_ID");
        /**
         * Like Address, a String column that holds the converter's text for a UserVisibility.
         */
        public final static Property Visibility = new Property(10, String.class, "visibility", false, "VISIBILITY");
        public final static Property User_relationship_id = new Property(11, Long.class, "user_relationship_id", false, "USER_RELATIONSHIP_ID");
        public final static Property User_statistics_id = new Property(12, Long.class, "user_statistics_id", false, "USER_STATISTICS_ID");
    }

    /**
     * Session handed to each entity in attachEntity; it stays null when the one-argument
     * constructor is used, and attachEntity then passes null.
     */
    private DaoSession daoSession;

    /**
     * Builds the DAO without a session, so daoSession stays null.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session because attachEntity needs it for the entities.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true executes CREATE TABLE IF NOT EXISTS "USER" (...), which leaves
        // an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column type must suit the bind call for its property: TEXT for the bindString
        // fields and INTEGER for the bindLong fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ALIAS\" TEXT," + // 1: alias
                "\"BIO\" TEXT," + // 2: bio
                "\"WEBSITE\" TEXT," + // 3: website
                "\"ADDRESS\" TEXT," + // 4: address
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 6: background_image_id
                "\"IS_FEATURED\" INTEGER," + // 7: is_featured
                "\"PURCHASE_ORDER_COUNT\" INTEGER," + // 8: purchase_order_count
                "\"RANKING_ID\" INTEGER," + // 9: ranking_id
                "\"VISIBILITY\" TEXT," + // 10: visibility
                "\"USER_RELATIONSHIP_ID\" INTEGER," + // 11: user_relationship_id
                "\"USER_STATISTICS_ID\" INTEGER);"); // 12: user_statistics_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true adds
        // IF EXISTS to avoid that.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // greenDAO reuses statements across entities, so clearing first makes each null field
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns a row id on insert; updateKeyAfterInsert
        // then copies it back into the entity.
        Long id = entity.id;
        if (id != null) {
            // Bind indexes are 1-based, one more than the property ordinal: id (ordinal 0) goes to
            // index 1, and user_statistics_id (ordinal 12) goes to index 13.
            stmt.bindLong(1, id);
        }

        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String bio = entity.bio;
        if (bio != null) {
            stmt.bindString(3, bio);
        }

        String website = entity.website;
        if (website != null) {
            stmt.bindString(4, website);
        }

        Address address = entity.address;
        if (address != null) {
            // Stores the string that AddressConverter.toJson returns; readEntity turns it back
            // with AddressConverter.fromJson.
            stmt.bindString(5, AddressConverter.toJson(address));
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        String background_image_id = entity.background_image_id;
        if (background_image_id != null) {
            stmt.bindString(7, background_image_id);
        }

        Boolean is_featured = entity.is_featured;
        if (is_featured != null) {
            // true binds 1L and false binds 0L; readEntity reads any nonzero value as true.
            stmt.bindLong(8, is_featured ? 1L: 0L);
        }

        Integer purchase_order_count = entity.purchase_order_count;
        if (purchase_order_count != null) {
            // The Integer unboxes and widens to long for bindLong; readEntity narrows it back with
            // getInt.
            stmt.bindLong(9, purchase_order_count);
        }

        Long ranking_id = entity.ranking_id;
        if (ranking_id != null) {
            stmt.bindLong(10, ranking_id);
        }

        UserVisibility visibility = entity.visibility;
        if (visibility != null) {
            // Stores the converter's string; readEntity reverses it with parseUserVisibility.
            stmt.bindString(11, UserVisibilityConverter.userVisibilityToString(visibility));
        }

        Long user_relationship_id = entity.user_relationship_id;
        if (user_relationship_id != null) {
            stmt.bindLong(12, user_relationship_id);
        }

        Long user_statistics_id = entity.user_statistics_id;
        if (user_statistics_id != null) {
            stmt.bindLong(13, user_statistics_id);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; change
     * both together, or the two paths will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String bio = entity.bio;
        if (bio != null) {
            stmt.bindString(3, bio);
        }

        String website = entity.website;
        if (website != null) {
            stmt.bindString(4, website);
        }

        Address address = entity.address;
        if (address != null) {
            stmt.bindString(5, AddressConverter.toJson(address));
        }

        String image_id = entity.image_id;
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        String background_image_id = entity.background_image_id;
        if (background_image_id != null) {
            stmt.bindString(7, background_image_id);
        }

        Boolean is_featured = entity.is_featured;
        if (is_featured != null) {
            stmt.bindLong(8, is_featured ? 1L: 0L);
        }

        Integer purchase_order_count = entity.purchase_order_count;
        if (purchase_order_count != null) {
            stmt.bindLong(9, purchase_order_count);
        }

        Long ranking_id = entity.ranking_id;
        if (ranking_id != null) {
            stmt.bindLong(10, ranking_id);
        }

        UserVisibility visibility = entity.visibility;
        if (visibility != null) {
            stmt.bindString(11, UserVisibilityConverter.userVisibilityToString(visibility));
        }

        Long user_relationship_id = entity.user_relationship_id;
        if (user_relationship_id != null) {
            stmt.bindLong(12, user_relationship_id);
        }

        Long user_statistics_id = entity.user_statistics_id;
        if (user_statistics_id != null) {
            stmt.bindLong(13, user_statistics_id);
        }
    }

    @Override
    protected final void attachEntity(User entity) {
        // The base class step runs first, and then the entity receives this DAO's session, which
        // is null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, at offset + 0; a SQL NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Creates a new User and fills it through the three-argument overload, so both overloads
        // share one column mapping.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // offset is where this entity's columns start in the row, so ordinal n is read from offset
        // + n; with offset 5, for example, alias comes from column 6. isNull is checked first so
        // that SQL NULL becomes null, not the 0 that getLong returns.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.alias = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.bio = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.website = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // A NULL column gives a null address without calling the converter; otherwise fromJson
        // rebuilds the Address from the stored string.
        entity.address = cursor.isNull(offset + 4) ? null : AddressConverter.fromJson(cursor.getString(offset + 4));
        entity.image_id = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.background_image_id = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Reads the 0 or 1 written by bindValues; any nonzero value, not only 1, becomes true.
        entity.is_featured = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
        entity.purchase_order_count = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.ranking_id = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        // NULL skips the parser; otherwise parseUserVisibility turns the stored string back into a
        // UserVisibility.
        entity.visibility = cursor.isNull(offset + 10) ? null : UserVisibilityConverter.parseUserVisibility(cursor.getString(offset + 10));
        entity.user_relationship_id = cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
        entity.user_statistics_id = cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
     }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey and getKey report the new
        // row from then on; the same value goes back to the base class as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of an exception; compare hasKey.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // True only when the entity has an id; the entity must be non-null, because it is
        // dereferenced directly.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that User instances may change after creation, which
        // fits readEntity(cursor, entity, offset) and updateKeyAfterInsert, since both write into
        // an existing instance.
        return true;
    }

}
