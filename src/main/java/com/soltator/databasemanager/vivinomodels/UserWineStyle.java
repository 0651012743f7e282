/*
 * Holds a user's statistics for one wine style and resolves three related rows lazily: the
 * WineStyle keyed by style_id and two Ranking rows keyed by country_ranking_id and
 * friends_ranking_id. Each getter loads through the DaoSession that UserWineStyleDao hands in when
 * it attaches the entity, and caches the result together with the key it was loaded for, so
 * changing an id field makes the next call load again. An entity that was never attached has no
 * session, and its relation getters throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_WINE_STYLE".
 */
public class UserWineStyle {

    public Long id;
    public Long user_id;
    public Long style_id;
    public Long level_id;
    public Float ratings_average;
    public Integer ratings_count;
    public Long country_ranking_id;
    public Long friends_ranking_id;
    private WineStyle wineStyle;
    /**
     * Transient so the cached key is not serialized; it records which style_id the cached
     * wineStyle belongs to.
     */
    private transient Long wineStyle__resolvedKey;
    private Ranking countryRanking;
    private transient Long countryRanking__resolvedKey;
    private Ranking friendsRanking;
    private transient Long friendsRanking__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserWineStyleDao myDao;

    public UserWineStyle() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both fields become null and later relation lookups
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserWineStyleDao() : null;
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

    public Long getStyle_id() {
        return style_id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        // Read once into a local so the comparison, the load and the cached key all use the same
        // value even if style_id changes meanwhile.
        Long __key = this.style_id;
        // A null resolved key always reloads, so when style_id itself is null the lookup runs on
        // every call rather than being cached.
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            WineStyle wineStyleNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only makes the object and its key change
            // together so another thread never sees one without the other.
            synchronized (this) {
                wineStyle = wineStyleNew;
                wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getCountryRanking() {
        Long __key = this.country_ranking_id;
        if (countryRanking__resolvedKey == null || !countryRanking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking countryRankingNew = targetDao.load(__key);
            synchronized (this) {
                countryRanking = countryRankingNew;
                countryRanking__resolvedKey = __key;
            }
        }
        return countryRanking;
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getFriendsRanking() {
        Long __key = this.friends_ranking_id;
        if (friendsRanking__resolvedKey == null || !friendsRanking__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RankingDao targetDao = daoSession.getRankingDao();
            Ranking friendsRankingNew = targetDao.load(__key);
            synchronized (this) {
                friendsRanking = friendsRankingNew;
                friendsRanking__resolvedKey = __key;
            }
        }
        return friendsRanking;
    }

}
