package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_STATISTICS".
 */
public class UserStatistics {

    public Long id;
    public Integer activity_stories_count;
    public Integer followers_count;
    public Integer followings_count;
    public Integer ratings_count;
    public Integer wishlist_count;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserStatisticsDao myDao;

    public UserStatistics() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserStatisticsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getActivity_stories_count() {
        return activity_stories_count;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public Integer getFollowings_count() {
        return followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
