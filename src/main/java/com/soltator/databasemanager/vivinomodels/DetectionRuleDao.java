/*
 * Stores DetectionRule entities in the DETECTION_RULE table, keyed by the text column ALIAS
 * instead of a numeric row id. The FlavorGroup enum is written as its constant name and rebuilt
 * with valueOf on read, so the table holds text while the entity holds the enum. attachEntity
 * passes the DAO's session to each entity through __setDaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DETECTION_RULE".
 */
public class DetectionRuleDao extends AbstractDao<DetectionRule, String> {

    public static final String TABLENAME = "DETECTION_RULE";

    /**
     * Properties of entity DetectionRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ALIAS is the primary key, so this DAO's key type is String and each alias must be unique
         * among rules.
         */
        public final static Property Alias = new Property(0, String.class, "alias", true, "ALIAS");
        /**
         * Declared as String because the column holds enum constant names, even though the entity
         * field is a FlavorGroup.
         */
        public final static Property Flavor_group = new Property(1, String.class, "flavor_group", false, "FLAVOR_GROUP");
    }

    private DaoSession daoSession;

    public DetectionRuleDao(DaoConfig config) {
        super(config);
    }

    public DetectionRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY does not alias the SQLite rowid, so the key comes only from the alias
        // the entity carries.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECTION_RULE\" (" + //
                "\"ALIAS\" TEXT PRIMARY KEY," + // 0: alias
                "\"FLAVOR_GROUP\" TEXT);"); // 1: flavor_group
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECTION_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectionRule entity) {
        stmt.clearBindings();

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }

        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            // name() writes the exact constant name, so renaming a FlavorGroup constant leaves
            // older rows with text that valueOf can no longer match.
            stmt.bindString(2, flavor_group.name());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectionRule entity) {
        stmt.clearBindings();

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(1, alias);
        }

        FlavorGroup flavor_group = entity.getFlavor_group();
        if (flavor_group != null) {
            stmt.bindString(2, flavor_group.name());
        }
    }

    @Override
    protected final void attachEntity(DetectionRule entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DetectionRule readEntity(Cursor cursor, int offset) {
        DetectionRule entity = new DetectionRule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetectionRule entity, int offset) {
        entity.setAlias(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // FlavorGroup.valueOf throws IllegalArgumentException for text that names no constant, and
        // the exception propagates out of the read; a NULL cell maps to null.
        entity.setFlavor_group(cursor.isNull(offset + 1) ? null : FlavorGroup.valueOf(cursor.getString(offset + 1)));
     }

    @Override
    protected final String updateKeyAfterInsert(DetectionRule entity, long rowId) {
        // The rowId that SQLite reports is not this table's key, so it is ignored and the alias
        // already on the entity is returned as the key.
        return entity.getAlias();
    }

    @Override
    public String getKey(DetectionRule entity) {
        if (entity != null) {
            return entity.getAlias();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetectionRule entity) {
        // A rule counts as keyed only when its alias is non-null, and the entity itself must be
        // non-null here.
        return entity.getAlias() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
