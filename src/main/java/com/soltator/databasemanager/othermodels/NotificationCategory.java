package com.soltator.databasemanager.othermodels;

/**
 * The category of a notification; NONE when it names none the app knows.
 */
public enum NotificationCategory {
    NONE
}
