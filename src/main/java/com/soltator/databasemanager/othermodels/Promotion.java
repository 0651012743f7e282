package com.soltator.databasemanager.othermodels;

/**
 * A promotion as stored in a JSON column.
 */
public class Promotion {
}
