/*
 * TopList holds a curated list with text fields, a level, a state and three foreign keys:
 * country_id, author_id and image_id. Its getters load Country, User and WineImage lazily through
 * the session set by __setDaoSession. Each keeps the loaded object with the key it was loaded for,
 * and reloads only when that key changes. Each setter updates the object, its key field and the
 * cached key together, so the next get needs no load. getCountry differs from the other two
 * getters: with no session it returns whatever country was last set instead of throwing.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TOP_LIST".
 */
public class TopList {

    public Long id;
    public String name;
    public String description;
    public String short_description;
    public String seo_name;
    public Integer level;
    public String state;
    /**
     * country_id and author_id are kept in step with the relation setters; image_id is kept in
     * step with setWineImage.
     */
    public Long country_id;
    public Long author_id;
    public String image_id;
    private Country country;
    private transient Long country__resolvedKey;
    private User localAuthor;
    private transient Long localAuthor__resolvedKey;
    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TopListDao myDao;

    public TopList() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is obtained from the same session, and is null whenever the session is.
        myDao = daoSession != null ? daoSession.getTopListDao() : null;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /**
     * To-one relationship, resolved on first access. A list that was never stored (one from the
     * backend) has no session and returns the country it was given.
     */
    public Country getCountry() {
        // A null country_id leaves the cached key null, so every call with a session goes back to
        // the CountryDao.
        Long __key = this.country_id;
        if (country__resolvedKey == null || !country__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A list with no session returns the country it holds. For example, after
                // setCountry(c) on a detached list, the call returns c with no database access.
                return country;
            }
            CountryDao targetDao = daoSession.getCountryDao();
            Country countryNew = targetDao.load(__key);
            synchronized (this) {
                country = countryNew;
                country__resolvedKey = __key;
            }
        }
        return country;
    }

    public void setCountry(Country country) {
        synchronized (this) {
            this.country = country;
            // Setting the key and the cached key to the same value tells getCountry that the held
            // object is current. Passing null clears both.
            country_id = country == null ? null : country.id;
            country__resolvedKey = country_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getLocalAuthor() {
        // Unlike getCountry, a missing session throws DaoException here.
        Long __key = this.author_id;
        if (localAuthor__resolvedKey == null || !localAuthor__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User localAuthorNew = targetDao.load(__key);
            synchronized (this) {
                localAuthor = localAuthorNew;
                localAuthor__resolvedKey = __key;
            }
        }
        return localAuthor;
    }

    public void setLocalAuthor(User localAuthor) {
        synchronized (this) {
            this.localAuthor = localAuthor;
            // The author's id becomes author_id and also the cached key, so getLocalAuthor returns
            // this user without a load.
            author_id = localAuthor == null ? null : localAuthor.id;
            localAuthor__resolvedKey = author_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The key is the image's getLocation value, and it becomes both image_id and the
            // cached key that getWineImage compares with equals.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

}
