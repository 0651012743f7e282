package com.soltator.databasemanager.othermodels;

/**
 * Whether a label scan's image has reached the server.
 */
public enum UploadStatus {
    Completed,
    Failed
}
