package com.soltator.databasemanager.othermodels;

/**
 * What the subject of an activity did.
 */
public enum ActivityVerb {
    reviewed,
    recommended
}
