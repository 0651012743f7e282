/*
 * Story holds a user's text post in the STORY table. Its image_id is a String key into the wine
 * image table. StoryDao reads and writes the public fields, and on attach calls __setDaoSession,
 * which getWineImage needs to load the linked WineImage lazily. The loaded image is cached
 * together with the key it came from, and it is reloaded only when image_id changes.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "STORY".
 */
public class Story {

    public Long id;
    public Long userId;
    public String image_id;
    public String text;
    public String languageCode;
    public Date createdAt;
    public Date updatedAt;

    private WineImage wineImage;
    /**
     * The image_id value the cached wineImage was loaded for.
     */
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public Story() {
    }

    /**
     * Fills every stored column except the relation cache, which starts empty and is filled on the
     * first getWineImage call.
     */
    public Story(Long id, Long userId, String image_id, String text, String languageCode, Date createdAt, Date updatedAt) {
        this.id = id;
        this.userId = userId;
        this.image_id = image_id;
        this.text = text;
        this.languageCode = languageCode;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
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

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }


    /** Called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores only the session. Story keeps no DAO of its own, so it has no refresh or update
        // here.
        this.daoSession = daoSession;
    }

    /** To-one relationship (the story's picture), resolved on first access. */
    public WineImage getWineImage() {
        // String keys are compared with equals, so an equal image_id reuses the cache. A null
        // image_id leaves the cached key null, and every call then goes back to the DAO. A missing
        // session throws DaoException.
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImage wineImageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }
}
