package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ACTIVITY".
 */
public class Activity {

    public Long id;
    public java.util.Date created_at;
    public Long object_id;
    public String object_type;
    public Long subject_id;
    public String verb;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActivityDao myDao;

    public Activity() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getActivityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public Long getObject_id() {
        return object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public Long getSubject_id() {
        return subject_id;
    }

    public String getVerb() {
        return verb;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
