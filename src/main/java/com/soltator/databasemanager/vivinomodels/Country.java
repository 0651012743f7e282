/*
 * Holds one COUNTRY row and lazily loads the Region named by largest_region_id. getLargestRegion
 * caches the loaded Region together with the key it was loaded for, and it reloads only when that
 * key changes. It needs a DaoSession, which CountryDao.attachEntity supplies through
 * __setDaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "COUNTRY".
 */
public class Country {

    public Long id;
    public String code;
    public String name;
    public String seo_name;
    public Integer regions_count;
    public Integer wines_count;
    public Long largest_region_id;
    private Region largestRegion;
    /**
     * Key for which largestRegion was last loaded; it is transient, so it is not serialized with
     * the entity.
     */
    private transient Long largestRegion__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CountryDao myDao;

    public Country() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCountryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public Integer getRegions_count() {
        return regions_count;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLargestRegion() {
        Long __key = this.largest_region_id;
        // Reloads when nothing has been loaded yet or the id has changed: after largest_region_id
        // goes from 5 to 7, the next call loads region 7, and while it stays 7 the cached Region
        // is returned.
        if (largestRegion__resolvedKey == null || !largestRegion__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown for entities not attached by a DAO that has a session, such as one built
                // with new Country() and never loaded.
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region largestRegionNew = targetDao.load(__key);
            synchronized (this) {
                largestRegion = largestRegionNew;
                largestRegion__resolvedKey = __key;
            }
        }
        return largestRegion;
    }

}
