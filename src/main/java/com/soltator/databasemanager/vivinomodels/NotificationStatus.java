/*
 * Holds one NOTIFICATION_STATUS row, whose only field is the primary key id, which stays null
 * until assigned.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "NOTIFICATION_STATUS".
 */
public class NotificationStatus {

    public Long id;

    public NotificationStatus() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
