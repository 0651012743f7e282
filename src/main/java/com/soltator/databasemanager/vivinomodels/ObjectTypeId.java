package com.soltator.databasemanager.vivinomodels;

/**
 * The kind of object a user preference points at.
 */
public enum ObjectTypeId {
    GRAPE,
    REGION,
    STYLE
}
