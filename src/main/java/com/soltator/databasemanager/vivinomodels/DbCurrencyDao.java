/*
 * Maps DbCurrency entities to the DB_CURRENCY table for greenDAO, storing the Currency field as
 * text through CurrencyConverter. createTable and dropTable are the static schema steps that
 * DaoMaster calls. The instance methods bind an entity into statements and rebuild entities from
 * cursor rows, with column 0 holding the _id key and column 1 holding CODE.
 */
package com.soltator.databasemanager.vivinomodels;

import pricing.PriceFormatter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.SqlTextHelper;

import fragments.FragmentTransactionHelper;

import converters.CurrencyConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.Currency;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DB_CURRENCY".
*/
public class DbCurrencyDao extends AbstractDao<DbCurrency, Long> {

    public static final String TABLENAME = "DB_CURRENCY";

    /**
     * Properties of entity DbCurrency.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the column holds the converter's text form, not the Currency
         * object; the ordinals 0 and 1 match the cursor offsets read below.
         */
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
    }

    private final CurrencyConverter codeConverter = new CurrencyConverter();

    private DaoSession daoSession;


    public DbCurrencyDao(DaoConfig config) {
        super(config);
    }
    
    public DbCurrencyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is NOT NULL UNIQUE, so two currencies whose converted text is equal cannot both be
        // stored. An INTEGER PRIMARY KEY _id is SQLite's rowid, so the database can choose the id.
        PriceFormatter.execute("CREATE TABLE ", constraint, "\"DB_CURRENCY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL UNIQUE );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        FragmentTransactionHelper.execute(SqlTextHelper.begin("DROP TABLE "), ifExists ? "IF EXISTS " : "",
                "\"DB_CURRENCY\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbCurrency entity) {
        // Clears bindings first so a reused statement does not keep the previous entity's id when
        // this one has none. An unbound _id stays NULL, and SQLite then assigns a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Currency code = entity.getCode();
        stmt.bindString(2, codeConverter.currencyToString(code));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DbCurrency entity) {
        // Same binding as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Currency code = entity.getCode();
        stmt.bindString(2, codeConverter.currencyToString(code));
    }

    @Override
    public final void attachEntity(DbCurrency entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that DbCurrency.delete, refresh and update find a DAO
        // instead of throwing DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbCurrency readEntity(Cursor cursor, int offset) {
        DbCurrency entity = new DbCurrency( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            codeConverter.parseCurrency(cursor.getString(offset + 1)) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbCurrency entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(codeConverter.parseCurrency(cursor.getString(offset + 1)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DbCurrency entity, long rowId) {
        // Copies the rowid that SQLite chose back into the entity: an insert with no id that lands
        // as row 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbCurrency entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbCurrency entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
