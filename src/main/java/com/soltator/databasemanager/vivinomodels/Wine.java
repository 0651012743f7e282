/*
 * Holds a WINE row and lazily loads its related rows through a DaoSession. The plain fields mirror
 * table columns. The getters for grapes, region, winery, light winery and style query the
 * session's DAOs on first use and cache the result. Each to-one getter remembers the key it loaded
 * with and reloads when that key field changes; the grape list stays cached until resetGrapeList
 * clears it. A relation getter that must query without a session set through __setDaoSession
 * throws DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Entity mapped to table "WINE".
 */
public class Wine {

    public Long id;
    public String name;
    public String description;
    public String image_id;
    public Boolean non_vintage;
    public Long region_id;
    public Long style_id;
    public Long sweetness_id;
    public Integer type_id;
    public String vintage_mask;
    public Long winery_id;
    /**
     * Cached grape list; null means it was never loaded or has been reset, so the next
     * getGrapeList call runs the query.
     */
    private List<Grape> grapeList;
    private Region local_region;
    /**
     * Key that local_region was loaded with, compared against region_id on each getLocal_region
     * call; it is transient, so Java serialization leaves it out.
     */
    private transient Long local_region__resolvedKey;
    private Winery local_winery;
    private transient Long local_winery__resolvedKey;
    private LightWinery lightWinery;
    private transient Long lightWinery__resolvedKey;
    private WineStyle wineStyle;
    private transient Long wineStyle__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineDao myDao;

    public Wine() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO reference, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getWineDao() : null;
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

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Boolean getNon_vintage() {
        return non_vintage;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public Long getSweetness_id() {
        return sweetness_id;
    }

    public Integer getType_id() {
        return type_id;
    }

    public String getVintage_mask() {
        return vintage_mask;
    }

    public Long getWinery_id() {
        return winery_id;
    }

    /** To-many relationship through GrapeToWine, resolved on first access (and after reset). */
    public List<Grape> getGrapeList() {
        // The query runs outside the lock, and a second check inside the lock keeps the first
        // stored list if two threads race, so callers share one list.
        if (grapeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QueryBuilder<Grape> queryBuilder = daoSession.getGrapeDao().queryBuilder();
            // Joins GrapeToWine on its Grape_id to Grape's key and keeps links whose Wine_id
            // equals this wine's id: links (grape 3, wine 7) and (grape 5, wine 7) give grapes 3
            // and 5 for wine 7.
            queryBuilder.join(GrapeToWine.class, GrapeToWineDao.Properties.Grape_id)
                    .where(GrapeToWineDao.Properties.Wine_id.eq(id));
            List<Grape> grapeListNew = queryBuilder.list();
            synchronized (this) {
                if (grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // Reloads when nothing has been resolved yet or region_id has changed since the last load:
        // after region_id goes from 4 to 9, the next call loads region 9.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region local_regionNew = targetDao.load(__key);
            // The entity and its key are assigned together inside the lock, so a thread that also
            // synchronizes on this entity sees them as a pair.
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    /** To-one relationship, resolved on first access. */
    public Winery getLocal_winery() {
        Long __key = this.winery_id;
        // Uses the same reload rule as getLocal_region, keyed on winery_id.
        if (local_winery__resolvedKey == null || !local_winery__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryDao targetDao = daoSession.getWineryDao();
            Winery local_wineryNew = targetDao.load(__key);
            synchronized (this) {
                local_winery = local_wineryNew;
                local_winery__resolvedKey = __key;
            }
        }
        return local_winery;
    }

    /** To-one relationship, resolved on first access: the light winery row shares the wine's id. */
    public LightWinery getLightWinery() {
        // Keyed on the wine's own id, so a change of id makes the next call load again.
        Long __key = this.id;
        if (lightWinery__resolvedKey == null || !lightWinery__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LightWinery lightWineryNew = daoSession.getLightWineryDao().load(__key);
            synchronized (this) {
                lightWinery = lightWineryNew;
                lightWinery__resolvedKey = __key;
            }
        }
        return lightWinery;
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        // Keyed on style_id; the style is reloaded whenever style_id differs from the key it was
        // last loaded with.
        Long __key = this.style_id;
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            WineStyle wineStyleNew = targetDao.load(__key);
            synchronized (this) {
                wineStyle = wineStyleNew;
                wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        // Synchronized on the same lock getGrapeList uses when storing the list, so a reset cannot
        // interleave with that assignment.
        grapeList = null;
    }

}
