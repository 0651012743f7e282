package com.soltator.databasemanager.vivinomodels;

/**
 * The group a stored wine preference belongs to.
 */
public enum WinePreferenceGroup {
    INTERESTED,
    UNINTERESTED,
    WINE_TYPES
}
