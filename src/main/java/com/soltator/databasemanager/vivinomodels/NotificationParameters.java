/*
 * Holds one NOTIFICATION_PARAMETERS row, whose only field is the primary key id, which stays null
 * until assigned.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "NOTIFICATION_PARAMETERS".
 */
public class NotificationParameters {

    public Long id;

    public NotificationParameters() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
