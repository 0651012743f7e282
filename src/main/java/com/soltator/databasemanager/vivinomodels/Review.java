/*
 * Review holds one user's review of a vintage as a row of the REVIEW table, and ReviewDao fills it
 * from a cursor and writes its public fields back. Once the DAO attaches it, __setDaoSession
 * stores the session and this entity's own DAO. The two lazy getters load the linked Vintage and
 * Activity by the foreign keys vintageId and activityId. Each getter keeps the loaded object until
 * that key changes. refresh and update pass the entity to its DAO, so they work only after
 * attachment; on a detached entity they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "REVIEW".
 */
public class Review {

    /**
     * The key ReviewDao uses (column _id). It is separate from id, and the DAO overwrites it with
     * the SQLite row id after an insert.
     */
    public Long local_id;
    public Long id;
    public Long userId;
    public Long vintageId;
    public Long activityId;
    public Long user_vintage_id;
    public Date created_at;
    public String language;
    public String note;
    public Float rating;
    /**
     * Cached target of vintageId, paired with the key it was loaded for, so a getter call reloads
     * only when vintageId has changed since then.
     */
    private Vintage review_vintage;
    private transient Long review_vintage__resolvedKey;
    private Activity review_activity;
    private transient Long review_activity__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ReviewDao myDao;

    public Review() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so refresh and update then throw instead of reaching a
        // DAO.
        myDao = daoSession != null ? daoSession.getReviewDao() : null;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getReview_vintage() {
        // The key is read once and then compared with the cached key. If vintageId is null,
        // resolvedKey stays null too, so every call goes back to the VintageDao. If vintageId goes
        // from 5 to 7, the next call loads vintage 7 and caches it under 7.
        Long __key = this.vintageId;
        if (review_vintage__resolvedKey == null || !review_vintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage review_vintageNew = targetDao.load(__key);
            // The object and its key are written together under the entity's lock, so another
            // thread never sees a vintage paired with the wrong key.
            synchronized (this) {
                review_vintage = review_vintageNew;
                review_vintage__resolvedKey = __key;
            }
        }
        return review_vintage;
    }

    /** To-one relationship, resolved on first access. */
    public Activity getReview_activity() {
        // Same caching rule as getReview_vintage, keyed by activityId and loaded through the
        // ActivityDao.
        Long __key = this.activityId;
        if (review_activity__resolvedKey == null || !review_activity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityDao targetDao = daoSession.getActivityDao();
            Activity review_activityNew = targetDao.load(__key);
            synchronized (this) {
                review_activity = review_activityNew;
                review_activity__resolvedKey = __key;
            }
        }
        return review_activity;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // The row is found through ReviewDao.getKey, which returns local_id, not id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
