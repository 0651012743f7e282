/*
 * Holds one WINERY row together with two lazily loaded related objects: the Region found by
 * region_id and the WineImage found by image_id. WineryDao fills the column fields and then hands
 * the entity its DaoSession through __setDaoSession; both relation getters need that session and
 * throw DaoException without it. Each getter remembers the key it last resolved and queries the
 * target DAO again only when the current key field differs, so assigning region_id or image_id
 * directly makes the next call reload. setWineImage runs the other way, deriving image_id from the
 * image's location.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "WINERY".
 */
public class Winery {

    public Long id;
    public String name;
    public Double longitude;
    public Double latitude;
    public Long region_id;
    public String image_id;
    /**
     * Cached Region, valid only while local_region__resolvedKey equals region_id.
     */
    private Region local_region;
    /**
     * region_id value used for the last load; transient, so it is left out of Java serialization.
     */
    private transient Long local_region__resolvedKey;
    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineryDao myDao;

    public Winery() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so the relation getters
        // then throw.
        myDao = daoSession != null ? daoSession.getWineryDao() : null;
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

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // A null resolved key always forces a load, so with region_id null every call queries
        // again; after loading with key 5, later calls return the cache until region_id changes.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            // The query runs outside the lock; only the cache value and its key are assigned
            // together under the object's lock.
            Region local_regionNew = targetDao.load(__key);
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Same caching rule as getLocal_region, keyed on the image_id string compared with equals.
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
            // The WineImage key is its location, so image_id is set to it; storing the same value
            // as the resolved key lets the next getWineImage return this object without a query,
            // while null clears both and forces a reload.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

}
