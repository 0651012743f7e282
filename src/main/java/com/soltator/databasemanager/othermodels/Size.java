package com.soltator.databasemanager.othermodels;

/**
 * A bottle size as stored in a JSON column.
 */
public class Size {
}
