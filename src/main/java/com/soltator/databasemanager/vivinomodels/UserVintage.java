/*
 * Holds one USER_VINTAGE row as public fields and resolves seven of its key fields into related
 * objects through the DaoSession it receives when attached. Each relation getter compares the
 * current key field with the key it last loaded, and asks the target DAO again only when they
 * differ. The result is cached in a field together with a resolved-key field. Each setter stores
 * the object, derives the key field from it and marks that key resolved in one synchronized block.
 * delete, refresh and update forward to this entity's own DAO. These three calls, and any getter
 * that has to load, throw DaoException while no session is attached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "USER_VINTAGE".
 */
public class UserVintage {

    /**
     * Primary key of the local table, stored in the _id column and assigned from the row id after
     * an insert; the id field below is a separate ordinary column.
     */
    public Long local_id;
    public Long id;
    public Long user_id;
    public Long vintage_id;
    public Long review_id;
    public Long local_review_id;
    public Long price_id;
    public Long local_label_id;
    public Long scan_location_id;
    public Long drinking_window_id;
    /**
     * Plain stored value with no relation of its own; the LabelScan relation follows
     * local_label_id instead.
     */
    public Long label_id;
    public Long local_corrections_id;
    public String personal_note;
    public Integer cellar_count;
    /**
     * The four Date fields are stored by the DAO as epoch milliseconds, and a null Date is stored
     * as NULL.
     */
    public Date created_at;
    public Date scanned_at;
    public Date cellared_at;
    public Date wishlisted_at;
    public String image;
    /**
     * Each cached related object is paired with a transient resolved key recording which key value
     * it was loaded for; a null resolved key means nothing counts as resolved yet.
     */
    private Vintage local_vintage;
    private transient Long local_vintage__resolvedKey;
    private LabelScan labelScan;
    private transient Long labelScan__resolvedKey;
    private Price local_price;
    private transient Long local_price__resolvedKey;
    private Review local_review;
    private transient Long local_review__resolvedKey;
    private Place place;
    private transient Long place__resolvedKey;
    private DrinkingWindow drinkingWindow;
    private transient Long drinkingWindow__resolvedKey;
    private Corrections local_corrections;
    private transient Long local_corrections__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserVintageDao myDao;

    public UserVintage() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null also clears myDao, after which delete, refresh and update throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserVintageDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getReview_id() {
        return review_id;
    }

    public Long getPrice_id() {
        return price_id;
    }

    public void setPrice_id(Long price_id) {
        this.price_id = price_id;
    }

    public Long getLocal_label_id() {
        return local_label_id;
    }

    public void setLocal_label_id(Long local_label_id) {
        this.local_label_id = local_label_id;
    }

    public Long getScan_location_id() {
        return scan_location_id;
    }

    public void setScan_location_id(Long scan_location_id) {
        this.scan_location_id = scan_location_id;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public String getPersonal_note() {
        return personal_note;
    }

    public Integer getCellar_count() {
        return cellar_count;
    }

    public void setCellar_count(Integer cellar_count) {
        this.cellar_count = cellar_count;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Date getScanned_at() {
        return scanned_at;
    }

    public Date getCellared_at() {
        return cellared_at;
    }

    public Date getWishlisted_at() {
        return wishlisted_at;
    }

    public void setWishlisted_at(Date wishlisted_at) {
        this.wishlisted_at = wishlisted_at;
    }

    public String getImage() {
        return image;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getLocal_vintage() {
        // The key is read into a local once, so the load and the cache both use that one value.
        Long __key = this.vintage_id;
        // A null resolved key always counts as stale, so while vintage_id is null every call goes
        // back to the session. When the keys match, the cached object is returned without any
        // session check.
        if (local_vintage__resolvedKey == null || !local_vintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown only when a load is needed, so a detached entity can still return a
                // relation that was cached earlier for the same key.
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            // The load runs outside the lock; if two threads reload at once, each stores its own
            // result and the last write remains.
            Vintage local_vintageNew = targetDao.load(__key);
            // The object and its resolved key are written together under the entity's monitor, the
            // same lock the setter uses.
            synchronized (this) {
                local_vintage = local_vintageNew;
                local_vintage__resolvedKey = __key;
            }
        }
        return local_vintage;
    }

    public void setLocal_vintage(Vintage local_vintage) {
        synchronized (this) {
            this.local_vintage = local_vintage;
            // Passing null clears vintage_id as well. A Vintage whose id is null also leaves
            // vintage_id null, so the next getter call reloads.
            vintage_id = local_vintage == null ? null : local_vintage.id;
            // Marking the new key as resolved keeps the next getLocal_vintage from reloading and
            // replacing the object that was just set, when that key is non-null.
            local_vintage__resolvedKey = vintage_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LabelScan getLabelScan() {
        // Same lazy pattern as getLocal_vintage, keyed by local_label_id, which setLabelScan fills
        // from the LabelScan's local_id.
        Long __key = this.local_label_id;
        if (labelScan__resolvedKey == null || !labelScan__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LabelScanDao targetDao = daoSession.getLabelScanDao();
            LabelScan labelScanNew = targetDao.load(__key);
            synchronized (this) {
                labelScan = labelScanNew;
                labelScan__resolvedKey = __key;
            }
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        synchronized (this) {
            this.labelScan = labelScan;
            local_label_id = labelScan == null ? null : labelScan.local_id;
            labelScan__resolvedKey = local_label_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getLocal_price() {
        // Keyed by price_id, which setLocal_price fills from the Price's getId().
        Long __key = this.price_id;
        if (local_price__resolvedKey == null || !local_price__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_price = local_priceNew;
                local_price__resolvedKey = __key;
            }
        }
        return local_price;
    }

    public void setLocal_price(Price local_price) {
        synchronized (this) {
            this.local_price = local_price;
            price_id = local_price == null ? null : local_price.getId();
            local_price__resolvedKey = price_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Review getLocal_review() {
        // Keyed by local_review_id, the value setLocal_review takes from the Review's
        // getLocal_id().
        Long __key = this.local_review_id;
        if (local_review__resolvedKey == null || !local_review__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            Review local_reviewNew = targetDao.load(__key);
            synchronized (this) {
                local_review = local_reviewNew;
                local_review__resolvedKey = __key;
            }
        }
        return local_review;
    }

    public void setLocal_review(Review local_review) {
        synchronized (this) {
            this.local_review = local_review;
            // The review's local id is written to local_review_id, and the next line copies it
            // into review_id, so after this call both fields hold the same value.
            local_review_id = local_review == null ? null : local_review.getLocal_id();
            review_id = local_review_id;
            local_review__resolvedKey = local_review_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Place getPlace() {
        // Keyed by scan_location_id, which setPlace fills from the Place's getLocal_id().
        Long __key = this.scan_location_id;
        if (place__resolvedKey == null || !place__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place placeNew = targetDao.load(__key);
            synchronized (this) {
                place = placeNew;
                place__resolvedKey = __key;
            }
        }
        return place;
    }

    public void setPlace(Place place) {
        synchronized (this) {
            this.place = place;
            scan_location_id = place == null ? null : place.getLocal_id();
            place__resolvedKey = scan_location_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        // Keyed by drinking_window_id, which setDrinkingWindow fills from the window's getId().
        Long __key = this.drinking_window_id;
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

    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        synchronized (this) {
            this.drinkingWindow = drinkingWindow;
            drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Corrections getLocal_corrections() {
        // Keyed by local_corrections_id, with the same caching and the same detached check as the
        // other getters.
        Long __key = this.local_corrections_id;
        if (local_corrections__resolvedKey == null || !local_corrections__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CorrectionsDao targetDao = daoSession.getCorrectionsDao();
            Corrections local_correctionsNew = targetDao.load(__key);
            synchronized (this) {
                local_corrections = local_correctionsNew;
                local_corrections__resolvedKey = __key;
            }
        }
        return local_corrections;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity that has never been attached
        // throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO locates the row through getKey, which returns local_id rather than id.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Re-reads the row with this key into this same object. Cached relations are not cleared,
        // but each getter reloads on its next call if the refreshed key field differs from its
        // resolved key.
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes all nineteen fields, bound as in UserVintageDao.bindValues, to the row whose _id
        // equals local_id.
        myDao.update(this);
    }

}
