package com.soltator.databasemanager.vivinomodels;

/**
 * How a wine preference came about: stated by the user, or worked out from the user's ratings.
 */
public enum TypeOf {
    DECLARED,
    INFERRED
}
