/*
 * Holds one row of the PRICE_AVAILABILITY table: a currency plus two foreign-key ids, each paired
 * with a lazily loaded target object. The DAO fills the public fields and calls __setDaoSession
 * when it attaches the entity. getMarketPrice and getMedian then use that session to load
 * MarketPrice and Median rows by key, caching each result together with the key it was loaded for.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PRICE_AVAILABILITY".
 */
public class PriceAvailability {

    public Long id;
    public String currency;
    public Long market_price_id;
    public Long median_id;
    private MarketPrice marketPrice;
    /**
     * Key that the cached marketPrice was loaded for. getMarketPrice reloads whenever this differs
     * from market_price_id, so changing the id invalidates the cache without touching marketPrice.
     */
    private transient Long marketPrice__resolvedKey;
    private Median median;
    private transient Long median__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PriceAvailabilityDao myDao;

    public PriceAvailability() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, leaving the entity detached so the relation getters
        // throw.
        myDao = daoSession != null ? daoSession.getPriceAvailabilityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getMarket_price_id() {
        return market_price_id;
    }

    /** To-one relationship, resolved on first access. */
    public MarketPrice getMarketPrice() {
        Long __key = this.market_price_id;
        // Reloads when nothing was cached or the id changed. For example, a resolved key of 7 with
        // market_price_id now 9 loads row 9. With a null id the stored key is also null, so every
        // call reloads.
        if (marketPrice__resolvedKey == null || !marketPrice__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MarketPriceDao targetDao = daoSession.getMarketPriceDao();
            MarketPrice marketPriceNew = targetDao.load(__key);
            // The loaded object and its key are written as a pair inside the lock, while the DAO
            // load itself runs outside it.
            synchronized (this) {
                marketPrice = marketPriceNew;
                marketPrice__resolvedKey = __key;
            }
        }
        return marketPrice;
    }

    /** To-one relationship, resolved on first access. */
    public Median getMedian() {
        Long __key = this.median_id;
        if (median__resolvedKey == null || !median__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MedianDao targetDao = daoSession.getMedianDao();
            Median medianNew = targetDao.load(__key);
            synchronized (this) {
                median = medianNew;
                median__resolvedKey = __key;
            }
        }
        return median;
    }

}
