/*
 * Minimal entity with an id and a like_id column, exposing a getter for like_id but no setter.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_CONTEXT".
 */
public class UserContext {

    public Long id;
    public Long like_id;

    public UserContext() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLike_id() {
        return like_id;
    }

}
