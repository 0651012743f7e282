package com.soltator.databasemanager.vivinomodels;

/**
 * Whose ratings a vintage's shown statistics are: its own, or (below threshold) those of all
 * vintages of its wine, as the vintage itself has too few.
 */
public enum StatisticsStatus {
    NORMAL,
    BELOW_THRESHOLD
}
