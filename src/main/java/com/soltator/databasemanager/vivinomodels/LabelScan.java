/*
 * Holds one label scan row: its local key, an optional remote id, a creation time, upload and
 * match states, and ids linking it to a user, location, vintage, user vintage and wine image. Once
 * the DAO attaches it through __setDaoSession, getVintage and getWineImage load the linked Vintage
 * and WineImage on demand. Each result is cached against the key it was loaded for and reloaded
 * when vintage_id or image_id changes. delete, refresh and update forward to the LabelScanDao
 * taken from that session, and they throw DaoException while the entity is detached.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "LABEL_SCAN".
 */
public class LabelScan {

    public Long local_id;
    public Long id;
    public Date created_at;
    public UploadStatus upload_status;
    public MatchStatus match_status;
    public String match_message;
    public Long user_id;
    public Long location_id;
    public Long vintage_id;
    public Long user_vintage_id;
    public String image_id;
    public String processing_id;
    /**
     * Cached result of getVintage, valid only while vintage__resolvedKey equals vintage_id.
     */
    private Vintage vintage;
    /**
     * Transient, like the session fields, so Java serialization leaves it out.
     */
    private transient Long vintage__resolvedKey;
    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LabelScanDao myDao;

    public LabelScan() {
    }

    /**
     * Sets every column field except processing_id, which stays null.
     */
    public LabelScan(Long local_id, Long id, Date created_at, UploadStatus upload_status, MatchStatus match_status, String match_message, Long user_id, Long location_id, Long vintage_id, Long user_vintage_id, String image_id) {
        this.local_id = local_id;
        this.id = id;
        this.created_at = created_at;
        this.upload_status = upload_status;
        this.match_status = match_status;
        this.match_message = match_message;
        this.user_id = user_id;
        this.location_id = location_id;
        this.vintage_id = vintage_id;
        this.user_vintage_id = user_vintage_id;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update throw afterward.
        myDao = daoSession != null ? daoSession.getLabelScanDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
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

    public UploadStatus getUpload_status() {
        return upload_status;
    }

    public MatchStatus getMatch_status() {
        return match_status;
    }

    public void setMatch_status(MatchStatus match_status) {
        this.match_status = match_status;
    }

    public String getMatch_message() {
        return match_message;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getProcessing_id() {
        return processing_id;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getVintage() {
        Long __key = this.vintage_id;
        // Reloads when nothing was cached yet or vintage_id has changed; for example, after a load
        // for 5, setting vintage_id to 7 makes the next call load 7. A null vintage_id leaves the
        // resolved key null, so the lookup runs on every call.
        if (vintage__resolvedKey == null || !vintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            // The load runs outside the lock; only the swap of the cached pair below is guarded.
            Vintage vintageNew = targetDao.load(__key);
            // Both fields change together under the entity's lock, so a synchronized reader never
            // sees a vintage paired with a different key.
            synchronized (this) {
                vintage = vintageNew;
                vintage__resolvedKey = __key;
            }
        }
        return vintage;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Follows the same rule as getVintage, keyed by the String image_id and compared with
        // equals.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    /** Links this scan to the user's vintage by its local id. */
    public void setUserVintage(UserVintage userVintage) {
        synchronized (this) {
            // Stores only the linked local id, caching no UserVintage object; passing null clears
            // the link.
            user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
        }
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The image's location becomes both image_id and the resolved key, so a following
            // getWineImage returns this object without a database load.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Needs an attached entity; otherwise the check above throws.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the row identified by local_id.
        myDao.update(this);
    }

}
