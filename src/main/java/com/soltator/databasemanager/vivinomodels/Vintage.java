/*
 * Holds one VINTAGE row plus related objects loaded on demand. The *_id fields are foreign keys;
 * each to-one getter loads its target through the attached DaoSession and caches it with the key
 * it was loaded for, so changing the id field makes the next call load again. The two list getters
 * run their query once and keep the result; resetGrapeList clears the grape list, while the
 * user-vintage list has no reset here. Every relation getter needs a session set by
 * __setDaoSession and throws DaoException without one.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Entity mapped to table "VINTAGE".
 */
public class Vintage {

    /**
     * Primary key "_id"; the two list queries match on this value, so they should run after the
     * row has its id.
     */
    public Long id;
    public Long wine_id;
    public Long drinking_window_id;
    public String year;
    public String name;
    public String image_id;
    public Long local_statistics_id;
    public Long wine_facts_id;
    public Long price_availability_id;
    /**
     * Valid only while local_wine__resolvedKey equals wine_id; the transient resolved-key fields
     * are left out of Java serialization, so a deserialized copy reloads on first access.
     */
    private Wine local_wine;
    private transient Long local_wine__resolvedKey;
    private VintageStatistics local_statistics;
    private transient Long local_statistics__resolvedKey;
    private WineFacts wineFacts;
    private transient Long wineFacts__resolvedKey;
    private PriceAvailability priceAvailability;
    private transient Long priceAvailability__resolvedKey;
    private DrinkingWindow drinkingWindow;
    private transient Long drinkingWindow__resolvedKey;
    /**
     * Null means not yet loaded, which is what the list getters test.
     */
    private List<UserVintage> userVintageList;
    private List<Grape> grapeList;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageDao myDao;

    public Vintage() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getVintageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWine_id() {
        return wine_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public String getYear() {
        return year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** To-one relationship, resolved on first access. */
    public Wine getLocal_wine() {
        Long __key = this.wine_id;
        // Loads when nothing has been resolved yet or wine_id changed since the last load, e.g.
        // resolved key 5 with wine_id now 7 loads 7; when wine_id is null the resolved key is
        // stored as null, so every call repeats the lookup.
        if (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineDao targetDao = daoSession.getWineDao();
            // The load runs outside the lock, so two threads may both load; the lock only makes
            // the object and its key change together.
            Wine local_wineNew = targetDao.load(__key);
            synchronized (this) {
                local_wine = local_wineNew;
                local_wine__resolvedKey = __key;
            }
        }
        return local_wine;
    }

    /** To-one relationship, resolved on first access. */
    public VintageStatistics getLocal_statistics() {
        Long __key = this.local_statistics_id;
        // Same caching rule as getLocal_wine, keyed on local_statistics_id.
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageStatisticsDao targetDao = daoSession.getVintageStatisticsDao();
            VintageStatistics local_statisticsNew = targetDao.load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
                local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    /** To-one relationship, resolved on first access. */
    public WineFacts getWineFacts() {
        Long __key = this.wine_facts_id;
        // Same caching rule, keyed on wine_facts_id.
        if (wineFacts__resolvedKey == null || !wineFacts__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineFactsDao targetDao = daoSession.getWineFactsDao();
            WineFacts wineFactsNew = targetDao.load(__key);
            synchronized (this) {
                wineFacts = wineFactsNew;
                wineFacts__resolvedKey = __key;
            }
        }
        return wineFacts;
    }

    /** To-one relationship, resolved on first access. */
    public PriceAvailability getPriceAvailability() {
        Long __key = this.price_availability_id;
        // Same caching rule, keyed on price_availability_id.
        if (priceAvailability__resolvedKey == null || !priceAvailability__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceAvailabilityDao targetDao = daoSession.getPriceAvailabilityDao();
            PriceAvailability priceAvailabilityNew = targetDao.load(__key);
            synchronized (this) {
                priceAvailability = priceAvailabilityNew;
                priceAvailability__resolvedKey = __key;
            }
        }
        return priceAvailability;
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        Long __key = this.drinking_window_id;
        // Same caching rule, keyed on drinking_window_id.
        if (drinkingWindow__resolvedKey == null || !drinkingWindow__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DrinkingWindowDao targetDao = daoSession.getDrinkingWindowDao();
            DrinkingWindow drinkingWindowNew = targetDao.load(__key);
            synchronized (this) {
                drinkingWindow = drinkingWindowNew;
                drinkingWindow__resolvedKey = __key;
            }
        }
        return drinkingWindow;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<UserVintage> getUserVintageList() {
        // A query with no match stores an empty list, not null, so it is not run again.
        if (userVintageList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            List<UserVintage> userVintageListNew = targetDao.queryBuilder()
                    .where(UserVintageDao.Properties.Vintage_id.eq(id)).list();
            synchronized (this) {
                // Checked again under the lock: if another thread already stored a list, that one
                // is kept and this result is dropped, so callers share one list object.
                if (userVintageList == null) {
                    userVintageList = userVintageListNew;
                }
            }
        }
        return userVintageList;
    }

    /** To-many relationship through GrapeToVintage, resolved on first access (and after reset). */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QueryBuilder<Grape> queryBuilder = daoSession.getGrapeDao().queryBuilder();
            // Joins link rows whose Grape_id equals the grape's key and keeps those whose
            // Vintage_id is this vintage's id, giving the grapes linked to this vintage.
            queryBuilder.join(GrapeToVintage.class, GrapeToVintageDao.Properties.Grape_id)
                    .where(GrapeToVintageDao.Properties.Vintage_id.eq(id));
            List<Grape> grapeListNew = queryBuilder.list();
            synchronized (this) {
                if (grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        // The next getGrapeList call runs the join query again.
        grapeList = null;
    }

}
