package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Progress;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_ADVENTURE".
 */
public class UserAdventure {

    public Long id;
    public Long userId;
    public Long adventure_id;
    public Progress progress;
    /** The related adventure, once resolved; callers may also set it. */
    public Adventure adventure;
    private transient Long adventure__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserAdventureDao myDao;

    public UserAdventure() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserAdventureDao() : null;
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

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    /** To-one relationship, resolved on first access. */
    public Adventure getAdventure() {
        Long __key = this.adventure_id;
        if (adventure__resolvedKey == null || !adventure__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdventureDao targetDao = daoSession.getAdventureDao();
            Adventure adventureNew = targetDao.load(__key);
            synchronized (this) {
                adventure = adventureNew;
                adventure__resolvedKey = __key;
            }
        }
        return adventure;
    }

}
