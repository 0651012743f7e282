package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "STORY".
 */
public class Story {

    public Long id;
    public Long userId;

    public Story() {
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

}
