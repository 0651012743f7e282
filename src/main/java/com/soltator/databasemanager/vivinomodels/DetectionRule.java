package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

/**
 * daoSession and myDao are transient, so a deserialized instance is detached and its delete,
 * refresh and update throw DaoException until a session is set. Writing an instance fails with
 * NotSerializableException unless its FlavorGroup value is serializable.
 */
public class DetectionRule implements Serializable {

    /**
     * Kept fixed so that instances written earlier still deserialize after compatible field
     * changes. Changing it makes previously serialized forms unreadable.
     */
    private static final long serialVersionUID = 2226472456722776147L;
    private String alias;
    private FlavorGroup flavor_group;

    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DetectionRuleDao myDao;

    public DetectionRule() {
    }

    public DetectionRule(String alias, FlavorGroup flavor_group) {
        this.alias = alias;
        this.flavor_group = flavor_group;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDetectionRuleDao() : null;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public FlavorGroup getFlavor_group() {
        return flavor_group;
    }

    public void setFlavor_group(FlavorGroup flavor_group) {
        this.flavor_group = flavor_group;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
