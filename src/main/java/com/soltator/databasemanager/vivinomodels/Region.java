/*
 * Holds one row of the REGION table, including a parent id, counts and an image_id string that
 * links to a WineImage. After RegionDao attaches the entity through __setDaoSession, getWineImage
 * loads the WineImage keyed by image_id and caches it with the key it used. setWineImage goes the
 * other way, taking the image's location as the new image_id. Both accessors hold the entity's
 * lock while updating the cached image and its key.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "REGION".
 */
public class Region {

    public Long id;
    public String name;
    public String seo_name;
    public String country;
    public Long parent_id;
    public Integer sub_regions_count;
    public Integer thresholds_ratings_count;
    public String image_id;
    private WineImage wineImage;
    /**
     * String key that the cached wineImage belongs to; a mismatch with image_id forces a reload.
     */
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RegionDao myDao;

    public Region() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRegionDao() : null;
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

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getSub_regions_count() {
        return sub_regions_count;
    }

    public Integer getThresholds_ratings_count() {
        return thresholds_ratings_count;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads on first use or after image_id changes. When image_id is null the stored key is
        // null too, so every call reloads.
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
            // The image's location becomes the foreign key, so getWineImage later looks the image
            // up by that value. Passing a null image clears image_id.
            image_id = wineImage == null ? null : wineImage.getLocation();
            // Recording the key marks the cache as current, so the next getWineImage returns this
            // object without a load, unless the key is null.
            wineImage__resolvedKey = image_id;
        }
    }

}
