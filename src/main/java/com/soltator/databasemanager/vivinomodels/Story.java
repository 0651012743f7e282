package com.soltator.databasemanager.vivinomodels;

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

    public Story() {
    }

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

}
