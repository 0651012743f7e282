package com.soltator.jsonModels;

/**
 * Where a wine club box stands, from scheduled to delivered.
 */
public enum BoxStatus {
    SCHEDULED,
    BUILDING,
    PREVIEW_ERROR,
    ISSUE_GENERATION,
    READY,
    SKIPPED,
    SHIPPED,
    DELIVERED;

    /** The name the status is tracked under. */
    public String getTrackingName() {
        return name();
    }
}
