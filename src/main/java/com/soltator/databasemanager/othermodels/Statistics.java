package com.soltator.databasemanager.othermodels;

import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

/**
 * The ratings shown for a vintage: average, count, and whether they are the vintage's own.
 */
public class Statistics {
    public Float ratingsAverage;
    public Integer ratingsCount;
    public StatisticsStatus status;
}
