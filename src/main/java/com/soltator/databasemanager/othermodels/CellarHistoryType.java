package com.soltator.databasemanager.othermodels;

/**
 * What a cellar history entry records: bottles added to the cellar, or bottles drunk from it.
 */
public enum CellarHistoryType {
    add,
    consume
}
