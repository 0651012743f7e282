/*
 * Holds one PLACE row. It keeps a local primary key, local_id, apart from the separate id column,
 * and also holds a structured Address that PlaceDao stores as JSON text, plus name, category,
 * coordinates and website. When PlaceDao attaches a Place, it passes in its DaoSession.
 * __setDaoSession stores that session and picks PlaceDao from it, and refresh then uses that DAO
 * to reload the fields from the database.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Address;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PLACE".
 */
public class Place {

    public Long local_id;
    public Long id;
    public String name;
    public Address address;
    public String category;
    public String foursquare;
    public Double lat;
    public Double lng;
    public String website;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlaceDao myDao;

    public Place() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes refresh throw until the entity is attached
        // again.
        myDao = daoSession != null ? daoSession.getPlaceDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public String getFoursquare() {
        return foursquare;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getWebsite() {
        return website;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // myDao is set only through __setDaoSession, so a Place created with new and never
        // attached throws DaoException here before any database access.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
