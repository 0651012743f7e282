package com.soltator.databasemanager.othermodels;

/**
 * Where a follow request to a friend stands: none sent, sent and waiting, or ignored.
 */
public enum RequestStatusType {
    none,
    pending,
    ignored
}
