package com.soltator.databasemanager.othermodels;

/**
 * Where a label scan stands in being matched to a wine.
 */
public enum MatchStatus {
    None,
    Created,
    Offline,
    InProgress,
    Analyzing,
    RetryFailedUpload,
    Matched,
    NotFound,
    NotWine,
    Unusable,
    UnusableBlurry,
    UnusableDark,
    Failed
}
