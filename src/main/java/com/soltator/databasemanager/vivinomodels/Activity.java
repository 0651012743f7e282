/*
 * Maps one activity feed row to the ACTIVITY table for greenDAO: plain fields for the columns,
 * plus two to-one relations (statistics and user context) that are loaded lazily through the
 * DaoSession, keyed by activity_statistics_id and user_context_id. __setDaoSession attaches the
 * entity to a session. The relation getters, refresh and update all need that session, and throw
 * DaoException on a detached entity.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "ACTIVITY".
 */
public class Activity {

    public Long id;
    public Long activity_statistics_id;
    public Long user_context_id;
    public Date created_at;
    public Long object_id;
    public ActivityObjectType object_type;
    public Long subject_id;
    public ActivityVerb verb;
    public Context context;
    /**
     * The cached statistics, paired with the key it was loaded for. Both are transient where
     * marked, so the key is not kept when the entity is serialized.
     */
    private ActivityStatistics activityStatistics;
    private transient Long activityStatistics__resolvedKey;
    private UserContext userContext;
    private transient Long userContext__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActivityDao myDao;

    public Activity() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so refresh and update throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getActivityDao() : null;
    }

    public Context getContext() {
        return context;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getObject_id() {
        return object_id;
    }

    public ActivityObjectType getObject_type() {
        return object_type;
    }

    public Long getSubject_id() {
        return subject_id;
    }

    public ActivityVerb getVerb() {
        return verb;
    }

    /** To-one relationship, resolved on first access. */
    public ActivityStatistics getActivityStatistics() {
        Long __key = this.activity_statistics_id;
        // Reloads only if nothing was resolved yet or the foreign key changed since the last load.
        // For example, resolved key 5 with activity_statistics_id now 7 loads row 7; an unchanged
        // key returns the cached object with no query.
        if (activityStatistics__resolvedKey == null || !activityStatistics__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityStatisticsDao targetDao = daoSession.getActivityStatisticsDao();
            ActivityStatistics activityStatisticsNew = targetDao.load(__key);
            // The object and its key are set together under the lock, so another thread never sees
            // a new object paired with an old key. The load itself runs outside the lock.
            synchronized (this) {
                activityStatistics = activityStatisticsNew;
                activityStatistics__resolvedKey = __key;
            }
        }
        return activityStatistics;
    }

    /** To-one relationship, resolved on first access. */
    public UserContext getUserContext() {
        Long __key = this.user_context_id;
        // Follows the same rule as the statistics relation: reload on first access or when
        // user_context_id has changed.
        if (userContext__resolvedKey == null || !userContext__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserContextDao targetDao = daoSession.getUserContextDao();
            UserContext userContextNew = targetDao.load(__key);
            synchronized (this) {
                userContext = userContextNew;
                userContext__resolvedKey = __key;
            }
        }
        return userContext;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        // Refresh overwrites this entity's fields with the stored row, so unsaved changes are
        // lost.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        // Update writes the current fields to the row with this id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
