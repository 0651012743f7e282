/*
 * Holds a user record as public column fields plus five to-one relations. Two are WineImage links
 * keyed by image_id and background_image_id; the others are Ranking, UserRelationship and
 * UserStatistics links keyed by their id fields. Each relation getter loads its target through the
 * DaoSession set by __setDaoSession and caches it next to the key it was loaded for, reloading
 * only when that foreign key field changes. The entity must be attached to a session before a
 * relation getter first needs to load, or the getter throws DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserVisibility;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER".
 */
public class User {

    public Long id;
    public String alias;
    public String bio;
    public String website;
    public Address address;
    public String image_id;
    public String background_image_id;
    public Boolean is_featured;
    public Integer purchase_order_count;
    public Long ranking_id;
    public UserVisibility visibility;
    public Long user_relationship_id;
    public Long user_statistics_id;
    /**
     * Cached image for image_id. It is only meaningful while wineImage__resolvedKey equals
     * image_id.
     */
    private WineImage wineImage;
    /**
     * Key the cached image was loaded for; null means it has not been resolved yet.
     */
    private transient String wineImage__resolvedKey;
    private WineImage backgroundImage;
    private transient String backgroundImage__resolvedKey;
    private Ranking ranking;
    private transient Long ranking__resolvedKey;
    private UserRelationship userRelationship;
    private transient Long userRelationship__resolvedKey;
    private UserStatistics userStatistics;
    private transient Long userStatistics__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao. That detaches the entity, so relation getters throw on
        // their next load until it is attached again.
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBio() {
        return bio;
    }

    public String getWebsite() {
        return website;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Boolean getIs_featured() {
        return is_featured;
    }

    public Integer getPurchase_order_count() {
        return purchase_order_count;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads when nothing has been resolved yet or when image_id has changed since the last
        // load. When image_id is null the resolved key is stored as null too, so every call with a
        // null key goes back to the DAO.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Checked only on a cache miss, so a detached entity can still return a relation it
            // resolved earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The load runs outside the lock. Only the swap of cached value and key is
            // synchronized, which keeps the two consistent for other threads.
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // Takes the key from the image's location and marks it resolved, so the next
            // getWineImage returns this object without a load. For example, an image at location L
            // sets both image_id and the resolved key to L, and a null image clears both.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        // Same caching as getWineImage, keyed by background_image_id and also looked up through
        // the WineImageDao.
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

    /** To-one relationship, resolved on first access. */
    public Ranking getRanking() {
        Long __key = this.ranking_id;
        // Long keys are compared with equals, not ==, so two distinct Long objects with the same
        // value count as a cache hit.
        if (ranking__resolvedKey == null || !ranking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking rankingNew = targetDao.load(__key);
            synchronized (this) {
                ranking = rankingNew;
                ranking__resolvedKey = __key;
            }
        }
        return ranking;
    }

    /** To-one relationship, resolved on first access. */
    public UserRelationship getUserRelationship() {
        Long __key = this.user_relationship_id;
        // Same lazy pattern, keyed by user_relationship_id.
        if (userRelationship__resolvedKey == null || !userRelationship__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserRelationshipDao targetDao = daoSession.getUserRelationshipDao();
            UserRelationship userRelationshipNew = targetDao.load(__key);
            synchronized (this) {
                userRelationship = userRelationshipNew;
                userRelationship__resolvedKey = __key;
            }
        }
        return userRelationship;
    }

    /** To-one relationship, resolved on first access. */
    public UserStatistics getUserStatistics() {
        Long __key = this.user_statistics_id;
        if (userStatistics__resolvedKey == null || !userStatistics__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserStatisticsDao targetDao = daoSession.getUserStatisticsDao();
            UserStatistics userStatisticsNew = targetDao.load(__key);
            synchronized (this) {
                userStatistics = userStatisticsNew;
                userStatistics__resolvedKey = __key;
            }
        }
        return userStatistics;
    }

}
