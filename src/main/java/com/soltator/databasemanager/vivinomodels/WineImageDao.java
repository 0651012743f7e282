/*
 * Maps WineImage objects to and from rows of the WINE_IMAGE table for greenDAO: a text LOCATION
 * primary key plus fifteen nullable text columns, each holding a Uri. Writes go through
 * bindValues, which turns each Uri into a string with that column's own UriConverter and binds it
 * at the position equal to the column's Property ordinal plus one. Reads go through readEntity,
 * which walks the cursor from a given offset and parses each string back with the same converter.
 * The static createTable and dropTable set up and remove the table, and attachEntity hands the
 * session to loaded entities. Column order in Properties, the CREATE statement, both bindValues
 * and both readEntity methods must stay identical.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.support.v4.media.SqlTextHelper;

import converters.UriConverter;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import pricing.PriceFormatter;

import fragments.FragmentTransactionHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the key is the location text rather than a numeric rowid, so
 * loading or deleting by key takes that string.
 */
public class WineImageDao extends AbstractDao<WineImage, String> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "WINE_IMAGE";

    /**
     * Properties of entity WineImage.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index relative to the cursor offset, and
         * its last is the SQL column name, which must match the name used in createTable; Location
         * is the only one marked as primary key.
         */
        public final static Property Location = new Property(0, String.class, "location", true, "LOCATION");
        public final static Property Variation_small = new Property(1, String.class, "variation_small", false, "VARIATION_SMALL");
        public final static Property Variation_large = new Property(2, String.class, "variation_large", false, "VARIATION_LARGE");
        /**
         * The column name here is VARIATION_SMALL_QUARE, as in createTable; queries built from
         * this Property use that exact name, so the two must change together.
         */
        public final static Property Variation_small_square = new Property(3, String.class, "variation_small_square", false, "VARIATION_SMALL_QUARE");
        public final static Property Variation_medium = new Property(4, String.class, "variation_medium", false, "VARIATION_MEDIUM");
        public final static Property Variation_medium_square = new Property(5, String.class, "variation_medium_square", false, "VARIATION_MEDIUM_SQUARE");
        public final static Property Bottle_large = new Property(6, String.class, "bottle_large", false, "BOTTLE_LARGE");
        public final static Property Bottle_medium = new Property(7, String.class, "bottle_medium", false, "BOTTLE_MEDIUM");
        public final static Property Bottle_medium_square = new Property(8, String.class, "bottle_medium_square", false, "BOTTLE_MEDIUM_SQUARE");
        public final static Property Bottle_small = new Property(9, String.class, "bottle_small", false, "BOTTLE_SMALL");
        public final static Property Bottle_small_square = new Property(10, String.class, "bottle_small_square", false, "BOTTLE_SMALL_SQUARE");
        public final static Property Label_large = new Property(11, String.class, "label_large", false, "LABEL_LARGE");
        public final static Property Label_medium = new Property(12, String.class, "label_medium", false, "LABEL_MEDIUM");
        public final static Property Label_medium_square = new Property(13, String.class, "label_medium_square", false, "LABEL_MEDIUM_SQUARE");
        public final static Property Label_small_square = new Property(14, String.class, "label_small_square", false, "LABEL_SMALL_SQUARE");
        public final static Property Placeholder = new Property(15, String.class, "placeholder", false, "PLACEHOLDER");
    }

    /**
     * One converter per Uri column; each is used by bindValues when writing and by readEntity when
     * reading that same column.
     */
    private final UriConverter variation_smallConverter = new UriConverter();
    private final UriConverter variation_largeConverter = new UriConverter();
    private final UriConverter variation_small_squareConverter = new UriConverter();
    private final UriConverter variation_mediumConverter = new UriConverter();
    private final UriConverter variation_medium_squareConverter = new UriConverter();
    private final UriConverter bottle_largeConverter = new UriConverter();
    private final UriConverter bottle_mediumConverter = new UriConverter();
    private final UriConverter bottle_medium_squareConverter = new UriConverter();
    private final UriConverter bottle_smallConverter = new UriConverter();
    private final UriConverter bottle_small_squareConverter = new UriConverter();
    private final UriConverter label_largeConverter = new UriConverter();
    private final UriConverter label_mediumConverter = new UriConverter();
    private final UriConverter label_medium_squareConverter = new UriConverter();
    private final UriConverter label_small_squareConverter = new UriConverter();
    private final UriConverter placeholderConverter = new UriConverter();
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes null on.
     */
    private DaoSession daoSession;


    public WineImageDao(DaoConfig config) {
        super(config);
    }

    public WineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS "WINE_IMAGE" (...), so
        // an existing table is left alone; with false, SQLite rejects the statement if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The keyword, optional clause, table definition and database are handed together to
        // PriceFormatter.execute; LOCATION is TEXT PRIMARY KEY NOT NULL, so a row cannot be stored
        // without a location, while every other column allows NULL.
        PriceFormatter.execute("CREATE TABLE ", constraint,
                "\"WINE_IMAGE\" (" +
                        "\"LOCATION\" TEXT PRIMARY KEY NOT NULL ," + // 0: location
                        "\"VARIATION_SMALL\" TEXT," + // 1: variation_small
                        "\"VARIATION_LARGE\" TEXT," + // 2: variation_large
                        "\"VARIATION_SMALL_QUARE\" TEXT," + // 3: variation_small_square
                        "\"VARIATION_MEDIUM\" TEXT," + // 4: variation_medium
                        "\"VARIATION_MEDIUM_SQUARE\" TEXT," + // 5: variation_medium_square
                        "\"BOTTLE_LARGE\" TEXT," + // 6: bottle_large
                        "\"BOTTLE_MEDIUM\" TEXT," + // 7: bottle_medium
                        "\"BOTTLE_MEDIUM_SQUARE\" TEXT," + // 8: bottle_medium_square
                        "\"BOTTLE_SMALL\" TEXT," + // 9: bottle_small
                        "\"BOTTLE_SMALL_SQUARE\" TEXT," + // 10: bottle_small_square
                        "\"LABEL_LARGE\" TEXT," + // 11: label_large
                        "\"LABEL_MEDIUM\" TEXT," + // 12: label_medium
                        "\"LABEL_MEDIUM_SQUARE\" TEXT," + // 13: label_medium_square
                        "\"LABEL_SMALL_SQUARE\" TEXT," + // 14: label_small_square
                        "\"PLACEHOLDER\" TEXT);", // 15: placeholder
                db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Mirrors createTable: with ifExists true the text reads DROP TABLE IF EXISTS
        // "WINE_IMAGE", otherwise SQLite reports an error when the table is missing; the prefix
        // passes through SqlTextHelper.begin before going with the database to
        // FragmentTransactionHelper.execute.
        FragmentTransactionHelper.execute(SqlTextHelper.begin("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_IMAGE\"", db);
    }

    /**
     * Binds one entity to a prepared insert or update statement whose parameters follow the
     * Properties order; position n holds the Property with ordinal n-1, so bottle_large (ordinal
     * 6) goes to position 7 and placeholder (ordinal 15) to position 16.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WineImage entity) {
        // Statements are reused between entities, so bindings are cleared first; a null field is
        // then left unbound and stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String location = entity.getLocation();
        if (location != null) {
            // A null location leaves parameter 1 NULL, which the NOT NULL key column rejects on
            // insert.
            stmt.bindString(1, location);
        }
 
        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            // Null Uris are skipped rather than converted, so the column stays NULL from
            // clearBindings.
            stmt.bindString(2, variation_smallConverter.uriToString(variation_small));
        }
 
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            stmt.bindString(3, variation_largeConverter.uriToString(variation_large));
        }
 
        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(4, variation_small_squareConverter.uriToString(variation_small_square));
        }
 
        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(5, variation_mediumConverter.uriToString(variation_medium));
        }
 
        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(6, variation_medium_squareConverter.uriToString(variation_medium_square));
        }
 
        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_largeConverter.uriToString(bottle_large));
        }
 
        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_mediumConverter.uriToString(bottle_medium));
        }
 
        Uri bottle_medium_square = entity.getBottle_medium_square();
        if (bottle_medium_square != null) {
            stmt.bindString(9, bottle_medium_squareConverter.uriToString(bottle_medium_square));
        }
 
        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(10, bottle_smallConverter.uriToString(bottle_small));
        }
 
        Uri bottle_small_square = entity.getBottle_small_square();
        if (bottle_small_square != null) {
            stmt.bindString(11, bottle_small_squareConverter.uriToString(bottle_small_square));
        }
 
        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(12, label_largeConverter.uriToString(label_large));
        }
 
        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(13, label_mediumConverter.uriToString(label_medium));
        }
 
        Uri label_medium_square = entity.getLabel_medium_square();
        if (label_medium_square != null) {
            stmt.bindString(14, label_medium_squareConverter.uriToString(label_medium_square));
        }
 
        Uri label_small_square = entity.getLabel_small_square();
        if (label_small_square != null) {
            stmt.bindString(15, label_small_squareConverter.uriToString(label_small_square));
        }
 
        Uri placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            stmt.bindString(16, placeholderConverter.uriToString(placeholder));
        }
    }

    /**
     * Same binding as the DatabaseStatement version but on a raw Android SQLiteStatement, whose
     * bindString throws on a null value, which is why every field is null-checked; both methods
     * must change together when columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineImage entity) {
        stmt.clearBindings();
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(1, location);
        }
 
        Uri variation_small = entity.getVariation_small();
        if (variation_small != null) {
            stmt.bindString(2, variation_smallConverter.uriToString(variation_small));
        }
 
        Uri variation_large = entity.getVariation_large();
        if (variation_large != null) {
            stmt.bindString(3, variation_largeConverter.uriToString(variation_large));
        }
 
        Uri variation_small_square = entity.getVariation_small_square();
        if (variation_small_square != null) {
            stmt.bindString(4, variation_small_squareConverter.uriToString(variation_small_square));
        }
 
        Uri variation_medium = entity.getVariation_medium();
        if (variation_medium != null) {
            stmt.bindString(5, variation_mediumConverter.uriToString(variation_medium));
        }
 
        Uri variation_medium_square = entity.getVariation_medium_square();
        if (variation_medium_square != null) {
            stmt.bindString(6, variation_medium_squareConverter.uriToString(variation_medium_square));
        }
 
        Uri bottle_large = entity.getBottle_large();
        if (bottle_large != null) {
            stmt.bindString(7, bottle_largeConverter.uriToString(bottle_large));
        }
 
        Uri bottle_medium = entity.getBottle_medium();
        if (bottle_medium != null) {
            stmt.bindString(8, bottle_mediumConverter.uriToString(bottle_medium));
        }
 
        Uri bottle_medium_square = entity.getBottle_medium_square();
        if (bottle_medium_square != null) {
            stmt.bindString(9, bottle_medium_squareConverter.uriToString(bottle_medium_square));
        }
 
        Uri bottle_small = entity.getBottle_small();
        if (bottle_small != null) {
            stmt.bindString(10, bottle_smallConverter.uriToString(bottle_small));
        }
 
        Uri bottle_small_square = entity.getBottle_small_square();
        if (bottle_small_square != null) {
            stmt.bindString(11, bottle_small_squareConverter.uriToString(bottle_small_square));
        }
 
        Uri label_large = entity.getLabel_large();
        if (label_large != null) {
            stmt.bindString(12, label_largeConverter.uriToString(label_large));
        }
 
        Uri label_medium = entity.getLabel_medium();
        if (label_medium != null) {
            stmt.bindString(13, label_mediumConverter.uriToString(label_medium));
        }
 
        Uri label_medium_square = entity.getLabel_medium_square();
        if (label_medium_square != null) {
            stmt.bindString(14, label_medium_squareConverter.uriToString(label_medium_square));
        }
 
        Uri label_small_square = entity.getLabel_small_square();
        if (label_small_square != null) {
            stmt.bindString(15, label_small_squareConverter.uriToString(label_small_square));
        }
 
        Uri placeholder = entity.getPlaceholder();
        if (placeholder != null) {
            // Last parameter, 16, is the sixteenth column; a new column would need position 17
            // here, in the other bindValues and in createTable.
            stmt.bindString(16, placeholderConverter.uriToString(placeholder));
        }
    }

    /**
     * Runs the base attach first, then hands the session to the entity so it can reach its DAO;
     * with the one-argument constructor the session handed over is null.
     */
    @Override
    public final void attachEntity(WineImage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the location column at offset + 0; offset is where this entity's columns
        // start in the cursor row, which is past zero when the row also carries other tables'
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WineImage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from sixteen consecutive columns starting at offset, reading column
        // offset + i for the Property with ordinal i; with offset 16, for example, placeholder
        // comes from column 31. SQL NULL gives a null field without calling the converter.
        WineImage entity = new WineImage(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // location
            cursor.isNull(offset + 1) ? null : variation_smallConverter.parseUri(cursor.getString(offset + 1)), // variation_small
            cursor.isNull(offset + 2) ? null : variation_largeConverter.parseUri(cursor.getString(offset + 2)), // variation_large
            cursor.isNull(offset + 3) ? null : variation_small_squareConverter.parseUri(cursor.getString(offset + 3)), // variation_small_square
            cursor.isNull(offset + 4) ? null : variation_mediumConverter.parseUri(cursor.getString(offset + 4)), // variation_medium
            cursor.isNull(offset + 5) ? null : variation_medium_squareConverter.parseUri(cursor.getString(offset + 5)), // variation_medium_square
            cursor.isNull(offset + 6) ? null : bottle_largeConverter.parseUri(cursor.getString(offset + 6)), // bottle_large
            cursor.isNull(offset + 7) ? null : bottle_mediumConverter.parseUri(cursor.getString(offset + 7)), // bottle_medium
            cursor.isNull(offset + 8) ? null : bottle_medium_squareConverter.parseUri(cursor.getString(offset + 8)), // bottle_medium_square
            cursor.isNull(offset + 9) ? null : bottle_smallConverter.parseUri(cursor.getString(offset + 9)), // bottle_small
            cursor.isNull(offset + 10) ? null : bottle_small_squareConverter.parseUri(cursor.getString(offset + 10)), // bottle_small_square
            cursor.isNull(offset + 11) ? null : label_largeConverter.parseUri(cursor.getString(offset + 11)), // label_large
            cursor.isNull(offset + 12) ? null : label_mediumConverter.parseUri(cursor.getString(offset + 12)), // label_medium
            cursor.isNull(offset + 13) ? null : label_medium_squareConverter.parseUri(cursor.getString(offset + 13)), // label_medium_square
            cursor.isNull(offset + 14) ? null : label_small_squareConverter.parseUri(cursor.getString(offset + 14)), // label_small_square
            cursor.isNull(offset + 15) ? null : placeholderConverter.parseUri(cursor.getString(offset + 15)) // placeholder
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same column mapping as the constructing
     * readEntity, overwriting every field including the location; each NULL column sets its field
     * to null.
     */
    @Override
    public void readEntity(Cursor cursor, WineImage entity, int offset) {
        entity.setLocation(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVariation_small(cursor.isNull(offset + 1) ? null : variation_smallConverter.parseUri(cursor.getString(offset + 1)));
        entity.setVariation_large(cursor.isNull(offset + 2) ? null : variation_largeConverter.parseUri(cursor.getString(offset + 2)));
        entity.setVariation_small_square(cursor.isNull(offset + 3) ? null : variation_small_squareConverter.parseUri(cursor.getString(offset + 3)));
        entity.setVariation_medium(cursor.isNull(offset + 4) ? null : variation_mediumConverter.parseUri(cursor.getString(offset + 4)));
        entity.setVariation_medium_square(cursor.isNull(offset + 5) ? null : variation_medium_squareConverter.parseUri(cursor.getString(offset + 5)));
        entity.setBottle_large(cursor.isNull(offset + 6) ? null : bottle_largeConverter.parseUri(cursor.getString(offset + 6)));
        entity.setBottle_medium(cursor.isNull(offset + 7) ? null : bottle_mediumConverter.parseUri(cursor.getString(offset + 7)));
        entity.setBottle_medium_square(cursor.isNull(offset + 8) ? null : bottle_medium_squareConverter.parseUri(cursor.getString(offset + 8)));
        entity.setBottle_small(cursor.isNull(offset + 9) ? null : bottle_smallConverter.parseUri(cursor.getString(offset + 9)));
        entity.setBottle_small_square(cursor.isNull(offset + 10) ? null : bottle_small_squareConverter.parseUri(cursor.getString(offset + 10)));
        entity.setLabel_large(cursor.isNull(offset + 11) ? null : label_largeConverter.parseUri(cursor.getString(offset + 11)));
        entity.setLabel_medium(cursor.isNull(offset + 12) ? null : label_mediumConverter.parseUri(cursor.getString(offset + 12)));
        entity.setLabel_medium_square(cursor.isNull(offset + 13) ? null : label_medium_squareConverter.parseUri(cursor.getString(offset + 13)));
        entity.setLabel_small_square(cursor.isNull(offset + 14) ? null : label_small_squareConverter.parseUri(cursor.getString(offset + 14)));
        entity.setPlaceholder(cursor.isNull(offset + 15) ? null : placeholderConverter.parseUri(cursor.getString(offset + 15)));
     }
    
    @Override
    public final String updateKeyAfterInsert(WineImage entity, long rowId) {
        // The key is the location the entity already holds, so the SQLite rowId from the insert is
        // ignored and the entity is left unchanged.
        return entity.getLocation();
    } 
    
    @Override
    public String getKey(WineImage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLocation();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(WineImage entity) {
        // An entity whose location is null counts as having no key.
        return entity.getLocation() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be changed and written back
        // through update.
        return true;
    }
    
}
