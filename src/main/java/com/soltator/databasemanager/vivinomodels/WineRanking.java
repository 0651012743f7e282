/*
 * Holds one ranking record: a long id and five RankingItem values, each with a getter and setter.
 * Once a session is set with __setDaoSession, delete, refresh and update forward the entity to
 * WineRankingDao; before that, or after deserialization, they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RankingItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

public class WineRanking implements Serializable {

    private long id;
    private RankingItem region;
    private RankingItem country;
    private RankingItem global;
    private RankingItem winery;
    private RankingItem wine_type;

    /**
     * Transient so serializing a ranking writes only the id and RankingItem fields; each non-null
     * RankingItem must itself be serializable or writing fails with NotSerializableException.
     */
    private transient DaoSession daoSession;
    private transient WineRankingDao myDao;


    public WineRanking() {
    }

    public WineRanking(long id, RankingItem region, RankingItem country, RankingItem global, RankingItem winery, RankingItem wine_type) {
        this.id = id;
        this.region = region;
        this.country = country;
        this.global = global;
        this.winery = winery;
        this.wine_type = wine_type;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, making delete, refresh and update throw until a
        // session is set again.
        myDao = daoSession != null ? daoSession.getWineRankingDao() : null;
    }

    public RankingItem getCountry() {
        return this.country;
    }

    public void setCountry(RankingItem country) {
        this.country = country;
    }

    public RankingItem getGlobal() {
        return this.global;
    }

    public void setGlobal(RankingItem global) {
        this.global = global;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RankingItem getRegion() {
        return this.region;
    }

    public void setRegion(RankingItem region) {
        this.region = region;
    }

    public RankingItem getWine_type() {
        return this.wine_type;
    }

    public void setWine_type(RankingItem wine_type) {
        this.wine_type = wine_type;
    }

    public RankingItem getWinery() {
        return this.winery;
    }

    public void setWinery(RankingItem winery) {
        this.winery = winery;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checks attachment before the call so a detached entity fails with a DaoException naming
        // the cause instead of a NullPointerException.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");    
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");    
        // Overwrites this object's fields with the row currently stored under its key.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");    
        // Writes every current field back to the row matched by this entity's key.
        myDao.update(this);
    }

    /**
     * A fixed value keeps previously serialized rankings readable while the class stays
     * compatible; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = -7268123042568355975L;

}
