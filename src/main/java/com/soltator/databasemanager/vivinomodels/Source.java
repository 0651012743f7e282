package com.soltator.databasemanager.vivinomodels;

/**
 * What a worked-out wine preference was drawn from: the user's ratings, scans or searches.
 */
public enum Source {
    RATINGS,
    SCANS,
    LOOKUPS
}
