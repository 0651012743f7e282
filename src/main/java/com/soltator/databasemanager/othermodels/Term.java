package com.soltator.databasemanager.othermodels;

/**
 * A stored term, by its name; a name the app does not know reads as UNKNOWN.
 */
public enum Term {
    UNKNOWN
}
