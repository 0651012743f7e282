/*
 * Holds one wine style row and loads the rows it refers to lazily. Plain column values sit in
 * public fields. Two to-one relations and three to-many lists are fetched through the DaoSession
 * on first access. The to-one relations are a Region found by region_id and a WineImage found by
 * background_image_id. The lists hold the Food, GrapeToWineStyle and WineStyleFacts rows whose
 * Style_id equals this id. The session is set by WineStyleDao.attachEntity through
 * __setDaoSession, and any relation getter that needs to load throws DaoException while no session
 * is set. To-one results are cached with the key they were loaded for; to-many lists are cached
 * once loaded.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "WINE_STYLE".
 */
public class WineStyle {

    public Long id;
    public String name;
    public String seo_name;
    public Integer acidity;
    public Integer body;
    public String body_description;
    public String blurb;
    public String description;
    public String varietal_name;
    /**
     * Held as a WineType object; WineStyleDao converts it to and from an INTEGER column.
     */
    public com.soltator.databasemanager.othermodels.WineType wine_type_id;
    public Long region_id;
    public String background_image_id;
    private Region local_region;
    /**
     * Remembers which region_id the cached local_region belongs to; transient, so it is not
     * serialized.
     */
    private transient Long local_region__resolvedKey;
    private WineImage backgroundImage;
    private transient String backgroundImage__resolvedKey;
    /**
     * The three lists stay null until first fetched, and a null list is what triggers the query.
     */
    private List<Food> foodList;
    private List<GrapeToWineStyle> grapeToWineStyleList;
    private List<WineStyleFacts> wineStyleFactsList;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineStyleDao myDao;

    public WineStyle() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Also caches this entity's own DAO, or clears it when the session is null.
        myDao = daoSession != null ? daoSession.getWineStyleDao() : null;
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

    public Integer getAcidity() {
        return acidity;
    }

    public Integer getBody() {
        return body;
    }

    public String getBody_description() {
        return body_description;
    }

    public String getBlurb() {
        return blurb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVarietal_name() {
        return varietal_name;
    }

    public com.soltator.databasemanager.othermodels.WineType getWine_type_id() {
        return wine_type_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // Reloads whenever region_id differs from the key last resolved: changing region_id from 5
        // to 7 makes the next call load region 7. While region_id is null the resolved key also
        // stays null, so each call loads again.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region local_regionNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only makes the object and its key change
            // together.
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // Same key check as getLocal_region, but keyed by the String background_image_id.
        if (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage backgroundImageNew = targetDao.load(__key);
            synchronized (this) {
                backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Food> getFoodList() {
        if (foodList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FoodDao targetDao = daoSession.getFoodDao();
            // Queries by this entity's id; if id changes later, the cached list is not refreshed.
            List<Food> foodListNew = targetDao.queryBuilder()
                    .where(FoodDao.Properties.Style_id.eq(id)).list();
            synchronized (this) {
                // Checked again under the lock, so when two threads load at once the first list
                // stored wins and later callers see that same list.
                if (foodList == null) {
                    foodList = foodListNew;
                }
            }
        }
        return foodList;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GrapeToWineStyle> getGrapeToWineStyleList() {
        if (grapeToWineStyleList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeToWineStyleDao targetDao = daoSession.getGrapeToWineStyleDao();
            List<GrapeToWineStyle> grapeToWineStyleListNew = targetDao.queryBuilder()
                    .where(GrapeToWineStyleDao.Properties.Style_id.eq(id)).list();
            synchronized (this) {
                if (grapeToWineStyleList == null) {
                    grapeToWineStyleList = grapeToWineStyleListNew;
                }
            }
        }
        return grapeToWineStyleList;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<WineStyleFacts> getWineStyleFactsList() {
        // Same lazy pattern, querying WineStyleFacts rows by Style_id.
        if (wineStyleFactsList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleFactsDao targetDao = daoSession.getWineStyleFactsDao();
            List<WineStyleFacts> wineStyleFactsListNew = targetDao.queryBuilder()
                    .where(WineStyleFactsDao.Properties.Style_id.eq(id)).list();
            synchronized (this) {
                if (wineStyleFactsList == null) {
                    wineStyleFactsList = wineStyleFactsListNew;
                }
            }
        }
        return wineStyleFactsList;
    }

}
