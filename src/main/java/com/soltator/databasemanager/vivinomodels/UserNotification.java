package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_NOTIFICATION".
 */
public class UserNotification {

    public Long id;
    public java.util.Date created_at;

    public UserNotification() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(java.util.Date created_at) {
        this.created_at = created_at;
    }

}
