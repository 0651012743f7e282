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

    public Long getUserId() {
        return userId;
    }

}
