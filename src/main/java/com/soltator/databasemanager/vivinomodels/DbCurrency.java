package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.util.Currency;

/**
 * Entity mapped to table "DB_CURRENCY".
 */
public class DbCurrency {

    /**
     * Null until the row is inserted. A null id is left unbound so SQLite assigns one, and the DAO
     * then copies that row id back here.
     */
    private Long id;
    /**
     * Stored in the CODE column, which is NOT NULL and UNIQUE, so two rows with the same currency
     * cannot both be inserted.
     */
    private Currency code;

    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbCurrencyDao myDao;

    public DbCurrency() {
    }

    public DbCurrency(Long id) {
        this.id = id;
    }

    public DbCurrency(Long id, Currency code) {
        this.id = id;
        this.code = code;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, so delete, refresh and update throw DaoException until
        // a session is set again.
        myDao = daoSession != null ? daoSession.getDbCurrencyDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Currency getCode() {
        return code;
    }

    public void setCode(Currency code) {
        this.code = code;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
