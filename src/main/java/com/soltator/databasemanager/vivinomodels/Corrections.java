package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Entity mapped to table "CORRECTIONS".
 */
public class Corrections {

    public Long id;
    public String vintage_year;
    public String wine_name;
    public String winery_name;
    private List<Grape> grapeList;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CorrectionsDao myDao;

    public Corrections() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCorrectionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVintage_year() {
        return vintage_year;
    }

    public String getWine_name() {
        return wine_name;
    }

    public String getWinery_name() {
        return winery_name;
    }

    /** To-many relationship through GrapeToCorrections, resolved on first access (and after reset). */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QueryBuilder<Grape> queryBuilder = daoSession.getGrapeDao().queryBuilder();
            queryBuilder.join(GrapeToCorrections.class, GrapeToCorrectionsDao.Properties.Grape_id)
                    .where(GrapeToCorrectionsDao.Properties.Corrections_id.eq(id));
            List<Grape> grapeListNew = queryBuilder.list();
            synchronized (this) {
                if (grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

}
