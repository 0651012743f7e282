package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Region;

import java.util.List;

/**
 * A wine region as the backend sends it: the stored row's columns, the regions it lies in and
 * those within it, its counts of wineries and wines, and the ids of its grapes.
 */
public class RegionBackend extends Region {
    public List<RegionBackend> parentRegions;
    public List<RegionBackend> subRegions;
    public Statistics statistics;
    public List<Long> grapes;

    /** How many wineries and wines the region has. */
    public static class Statistics {
        @SerializedName("wineries_count")
        public int wineriesCount;
        @SerializedName("wines_count")
        public int winesCount;
    }
}
