/*
 * Entity for one NOTIFICATION row: a nullable row id, an Integer typeId and a Boolean deliverEmail
 * that NotificationDao stores as 0 or 1.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "NOTIFICATION".
 */
public class Notification {

    public Long id;
    public Integer typeId;
    public Boolean deliverEmail;

    public Notification() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public Boolean isDeliverEmail() {
        return deliverEmail;
    }

}
