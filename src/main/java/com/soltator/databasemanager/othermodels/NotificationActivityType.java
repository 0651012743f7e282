package com.soltator.databasemanager.othermodels;

/**
 * What a notification's activity is; NONE when it has none.
 */
public enum NotificationActivityType {
    NONE
}
