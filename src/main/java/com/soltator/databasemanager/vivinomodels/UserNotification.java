/*
 * Holds one row of USER_NOTIFICATION: a nullable Long id and a creation time held as a Date.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Date;

/**
 * Entity mapped to table "USER_NOTIFICATION".
 */
public class UserNotification {

    public Long id;
    public Date created_at;

    public UserNotification() {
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

}
