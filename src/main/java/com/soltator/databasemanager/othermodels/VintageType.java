package com.soltator.databasemanager.othermodels;

/**
 * Whether a vintage has a harvest year: a year, a non-vintage blend of years (N.V.), or a year
 * nobody knows (U.V.). Stored by name.
 */
public enum VintageType {
    YEAR,
    NON_VINTAGE,
    UNKNOWN_VINTAGE
}
