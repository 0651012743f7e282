package com.soltator.databasemanager.othermodels;

/**
 * Who may see a user's profile and activity.
 */
public enum UserVisibility {
    all,
    authorized,
    none
}
