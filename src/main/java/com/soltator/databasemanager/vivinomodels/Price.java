/*
 * Holds one PRICE row: amount and currency, bottle data, dates, deal data, and foreign keys to a
 * Volume and a Place. getVolume and getLocal_location load their target lazily through the
 * DaoSession by the stored key. Each caches the result together with the key it was loaded for,
 * and reloads only when the key field differs. The matching setters change the key field and the
 * cache together. update writes the entity through PriceDao. Both lookups and update need a
 * session passed to __setDaoSession first.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Currency;
import java.util.Date;

/**
 * Entity mapped to table "PRICE".
 */
public class Price {

    public Long id;
    public Float amount;
    public Integer bottle_quantity;
    public Long bottle_type_id;
    public Currency currency;
    public Date expires_at;
    public Date created_at;
    /**
     * Foreign key read by getLocal_location. It holds a Place's local_id, not its id, as
     * setLocal_location shows.
     */
    public Long local_location_id;
    public Long locationId;
    public Long volume_id;
    public Integer bottles_ceiling;
    public Boolean deal;
    public Double discounted_from;
    public String type;
    private Volume volume;
    /**
     * Key that volume was last loaded or set for. It is compared with volume_id to decide whether
     * the cached Volume is stale, and transient keeps it out of Java serialization.
     */
    private transient Long volume__resolvedKey;
    private Place local_location;
    private transient Long local_location__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PriceDao myDao;

    public Price() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Without a session, myDao is null and update throws DaoException.
        myDao = daoSession != null ? daoSession.getPriceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Integer getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(Integer bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public Long getBottle_type_id() {
        return bottle_type_id;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Date getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(Date expires_at) {
        this.expires_at = expires_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Double getDiscounted_from() {
        return discounted_from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** To-one relationship, resolved on first access. */
    public Volume getVolume() {
        Long __key = this.volume_id;
        // Reloads when nothing was cached or when volume_id has changed since. For example, after
        // volume_id goes from 3 to 4, the next call loads Volume 4. A null resolved key always
        // fails this check, so a null volume_id leads to a load on every call.
        if (volume__resolvedKey == null || !volume__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VolumeDao targetDao = daoSession.getVolumeDao();
            Volume volumeNew = targetDao.load(__key);
            // Only storing the result and its key is synchronized; the load itself runs outside
            // the lock.
            synchronized (this) {
                volume = volumeNew;
                volume__resolvedKey = __key;
            }
        }
        return volume;
    }

    public void setVolume(Volume volume) {
        synchronized (this) {
            this.volume = volume;
            // Keeps volume_id in step with the object and marks it resolved, so getVolume returns
            // this Volume without a load. Passing null clears the key.
            volume_id = volume == null ? null : volume.id;
            volume__resolvedKey = volume_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Place getLocal_location() {
        Long __key = this.local_location_id;
        // Same caching rule as getVolume, keyed on local_location_id and looked up in PlaceDao by
        // the Place's primary key, local_id.
        if (local_location__resolvedKey == null || !local_location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place local_locationNew = targetDao.load(__key);
            synchronized (this) {
                local_location = local_locationNew;
                local_location__resolvedKey = __key;
            }
        }
        return local_location;
    }

    public void setLocal_location(Place local_location) {
        synchronized (this) {
            this.local_location = local_location;
            // Uses local_id, the Place's primary key, rather than its id column, so the load in
            // getLocal_location finds the same row.
            local_location_id = local_location == null ? null : local_location.local_id;
            local_location__resolvedKey = local_location_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Throws before any database access when the entity has no DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
