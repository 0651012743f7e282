/*
 * Row for GRAPE_TO_WINE_STYLE holding a style_id and a grape_id, plus a Grape loaded lazily
 * through the DaoSession that GrapeToWineStyleDao attaches via __setDaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GRAPE_TO_WINE_STYLE".
 */
public class GrapeToWineStyle {

    public Long id;
    public Long style_id;
    public Long grape_id;
    private Grape grape;
    private transient Long grape__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GrapeToWineStyleDao myDao;

    public GrapeToWineStyle() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGrapeToWineStyleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    /** To-one relationship, resolved on first access. */
    public Grape getGrape() {
        Long __key = this.grape_id;
        // Reloads when nothing is cached or grape_id changed: with grape_id 5 cached, a change to
        // 6 loads again; a null grape_id leaves the resolved key null, so each call reloads.
        if (grape__resolvedKey == null || !grape__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Without a session, as for an entity made with new and not yet attached, there is
                // no GrapeDao to load from.
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            Grape grapeNew = targetDao.load(__key);
            // The grape and the key it was loaded for are written as a pair under the entity's
            // lock.
            synchronized (this) {
                grape = grapeNew;
                grape__resolvedKey = __key;
            }
        }
        return grape;
    }

}
