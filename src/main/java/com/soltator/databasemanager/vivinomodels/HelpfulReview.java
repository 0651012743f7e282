/*
 * Row for HELPFUL_REVIEW holding a wineId and a review_local_id, with the matching Review loaded
 * lazily through the DaoSession given to __setDaoSession. getReview caches the loaded Review
 * together with the key it came from.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "HELPFUL_REVIEW".
 */
public class HelpfulReview {

    public Long id;
    public Long wineId;
    public Long review_local_id;
    private Review review;
    private transient Long review__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HelpfulReviewDao myDao;

    public HelpfulReview() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getHelpfulReviewDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineId() {
        return wineId;
    }

    /** To-one relationship, resolved on first access. */
    public Review getReview() {
        Long __key = this.review_local_id;
        // Reloads when nothing is cached or review_local_id changed, for example cached for 8 and
        // now 9; a null review_local_id leaves the resolved key null, so every call reloads.
        if (review__resolvedKey == null || !review__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity not attached to a session has no ReviewDao to load from.
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            Review reviewNew = targetDao.load(__key);
            synchronized (this) {
                review = reviewNew;
                review__resolvedKey = __key;
            }
        }
        return review;
    }

}
