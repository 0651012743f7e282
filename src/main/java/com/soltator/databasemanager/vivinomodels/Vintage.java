package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VINTAGE".
 */
public class Vintage {

    public Long id;
    public Long wine_id;
    public Integer year;
    public String name;
    public String image_id;
    public Long local_statistics_id;
    public Long wine_facts_id;
    public Long price_availability_id;
    public Wine local_wine;
    private transient Long local_wine__resolvedKey;
    public VintageStatistics local_statistics;
    private transient Long local_statistics__resolvedKey;
    public WineFacts wineFacts;
    private transient Long wineFacts__resolvedKey;
    public PriceAvailability priceAvailability;
    private transient Long priceAvailability__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageDao myDao;

    public Vintage() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public Long getWine_id() {
        return wine_id;
    }

    public Integer getYear() {
        return year;
    }

    public String getName() {
        return name;
    }

    public String getImage_id() {
        return image_id;
    }

    public Long getLocal_statistics_id() {
        return local_statistics_id;
    }

    public Long getWine_facts_id() {
        return wine_facts_id;
    }

    public Long getPrice_availability_id() {
        return price_availability_id;
    }

    /** To-one relationship, resolved on first access. */
    public Wine getLocal_wine() {
        Long __key = this.wine_id;
        if (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineDao targetDao = daoSession.getWineDao();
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

}
