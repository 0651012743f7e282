/*
 * Maps UsersFbFriends objects to and from the USERS_FB_FRIENDS table for greenDAO's AbstractDao.
 * Twelve columns appear in the same order in Properties, createTable, the 1-based bind positions
 * and the cursor offsets, so any schema change must move all four together. Null fields become SQL
 * NULL and read back as null; Booleans are stored as 0 or 1 in INTEGER columns, request_status as
 * its enum constant name, and visibility as whatever text UserVisibilityConverter produces and
 * parses. The id is the SQLite row key, written back after insert.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

import converters.UserVisibilityConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USERS_FB_FRIENDS".
 */
public class UsersFbFriendsDao extends AbstractDao<UsersFbFriends, Long> {

    public static final String TABLENAME = "USERS_FB_FRIENDS";

    /**
     * Properties of entity UsersFbFriends.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the _id key column, which readKey reads at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Friend_soltatorId = new Property(1, Long.class, "friend_soltatorId", false, "FRIEND_SOLTATOR_ID");
        /**
         * Typed Boolean here, but the column is INTEGER holding 1 or 0.
         */
        public final static Property Is_following = new Property(2, Boolean.class, "is_following", false, "IS_FOLLOWING");
        public final static Property Request_status = new Property(3, String.class, "request_status", false, "REQUEST_STATUS");
        /**
         * Typed String because the column holds the converter's text, not the UserVisibility
         * value.
         */
        public final static Property Visibility = new Property(4, String.class, "visibility", false, "VISIBILITY");
        public final static Property Alias = new Property(5, String.class, "alias", false, "ALIAS");
        public final static Property Featured = new Property(6, Boolean.class, "featured", false, "FEATURED");
        public final static Property Icon_url = new Property(7, String.class, "icon_url", false, "ICON_URL");
        public final static Property No_of_followers = new Property(8, Integer.class, "no_of_followers", false, "NO_OF_FOLLOWERS");
        public final static Property User_id = new Property(9, Long.class, "user_id", false, "USER_ID");
        public final static Property Wine_rating = new Property(10, Integer.class, "wine_rating", false, "WINE_RATING");
        public final static Property Screen = new Property(11, Integer.class, "screen", false, "SCREEN");
    }

    public UsersFbFriendsDao(DaoConfig config) {
        super(config);
    }

    public UsersFbFriendsDao(DaoConfig config, DaoSession daoSession) {
        // Passes the session to AbstractDao; this class keeps no session of its own, and
        // UsersFbFriends has no relations to resolve.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS and does nothing on an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY aliases the SQLite row id, so a null id on insert lets the database
        // assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_FB_FRIENDS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"FRIEND_SOLTATOR_ID\" INTEGER," + // 1: friend_soltatorId
                "\"IS_FOLLOWING\" INTEGER," + // 2: is_following
                "\"REQUEST_STATUS\" TEXT," + // 3: request_status
                "\"VISIBILITY\" TEXT," + // 4: visibility
                "\"ALIAS\" TEXT," + // 5: alias
                "\"FEATURED\" INTEGER," + // 6: featured
                "\"ICON_URL\" TEXT," + // 7: icon_url
                "\"NO_OF_FOLLOWERS\" INTEGER," + // 8: no_of_followers
                "\"USER_ID\" INTEGER," + // 9: user_id
                "\"WINE_RATING\" INTEGER," + // 10: wine_rating
                "\"SCREEN\" INTEGER);"); // 11: screen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_FB_FRIENDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UsersFbFriends entity) {
        // Clearing first makes every field skipped as null bind as SQL NULL instead of keeping a
        // value from the previously bound entity.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long friend_soltatorId = entity.friend_soltatorId;
        if (friend_soltatorId != null) {
            stmt.bindLong(2, friend_soltatorId);
        }

        Boolean is_following = entity.is_following;
        if (is_following != null) {
            // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(3, is_following ? 1L: 0L);
        }

        RequestStatusType request_status = entity.request_status;
        if (request_status != null) {
            // Written as name(); readEntity parses with valueOf, so the stored text must keep
            // matching a constant.
            stmt.bindString(4, request_status.name());
        }

        UserVisibility visibility = entity.visibility;
        if (visibility != null) {
            // Written through the converter instead of name(); userVisibilityToString and
            // parseUserVisibility must stay inverse so a value survives the round trip.
            stmt.bindString(5, UserVisibilityConverter.userVisibilityToString(visibility));
        }

        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(6, alias);
        }

        Boolean featured = entity.featured;
        if (featured != null) {
            stmt.bindLong(7, featured ? 1L: 0L);
        }

        String icon_url = entity.icon_url;
        if (icon_url != null) {
            stmt.bindString(8, icon_url);
        }

        Integer no_of_followers = entity.no_of_followers;
        if (no_of_followers != null) {
            stmt.bindLong(9, no_of_followers);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(10, user_id);
        }

        Integer wine_rating = entity.wine_rating;
        if (wine_rating != null) {
            stmt.bindLong(11, wine_rating);
        }

        Integer screen = entity.screen;
        if (screen != null) {
            // The last position is 12, matching index 11 of Screen; the statement has one
            // parameter per column.
            stmt.bindLong(12, screen);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; edits
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UsersFbFriends entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long friend_soltatorId = entity.friend_soltatorId;
        if (friend_soltatorId != null) {
            stmt.bindLong(2, friend_soltatorId);
        }

        Boolean is_following = entity.is_following;
        if (is_following != null) {
            stmt.bindLong(3, is_following ? 1L: 0L);
        }

        RequestStatusType request_status = entity.request_status;
        if (request_status != null) {
            stmt.bindString(4, request_status.name());
        }

        UserVisibility visibility = entity.visibility;
        if (visibility != null) {
            stmt.bindString(5, UserVisibilityConverter.userVisibilityToString(visibility));
        }

        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(6, alias);
        }

        Boolean featured = entity.featured;
        if (featured != null) {
            stmt.bindLong(7, featured ? 1L: 0L);
        }

        String icon_url = entity.icon_url;
        if (icon_url != null) {
            stmt.bindString(8, icon_url);
        }

        Integer no_of_followers = entity.no_of_followers;
        if (no_of_followers != null) {
            stmt.bindLong(9, no_of_followers);
        }

        Long user_id = entity.user_id;
        if (user_id != null) {
            stmt.bindLong(10, user_id);
        }

        Integer wine_rating = entity.wine_rating;
        if (wine_rating != null) {
            stmt.bindLong(11, wine_rating);
        }

        Integer screen = entity.screen;
        if (screen != null) {
            stmt.bindLong(12, screen);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, 0 unless the query
        // places other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UsersFbFriends readEntity(Cursor cursor, int offset) {
        UsersFbFriends entity = new UsersFbFriends();
        // Builds a fresh entity and fills it with the overload below, so both read paths share one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UsersFbFriends entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.friend_soltatorId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        // getShort(...) != 0 maps 1 to true and 0 to false; a stored 2 would also read as true.
        entity.is_following = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
        // valueOf throws IllegalArgumentException for text that matches no RequestStatusType
        // constant, which aborts reading the row.
        entity.request_status = cursor.isNull(offset + 3) ? null : RequestStatusType.valueOf(cursor.getString(offset + 3));
        // Decoding is left to the converter, the inverse of the call in bindValues.
        entity.visibility = cursor.isNull(offset + 4) ? null : UserVisibilityConverter.parseUserVisibility(cursor.getString(offset + 4));
        entity.alias = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.featured = cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0;
        entity.icon_url = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.no_of_followers = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.user_id = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.wine_rating = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        entity.screen = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
     }

    @Override
    protected final Long updateKeyAfterInsert(UsersFbFriends entity, long rowId) {
        // rowId is the id SQLite assigned, e.g. 15, copied into the entity so later updates and
        // deletes target that row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UsersFbFriends entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsersFbFriends entity) {
        // A null id means the row has not been inserted yet.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update existing rows in place by key.
        return true;
    }

}
