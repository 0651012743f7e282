package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Region;

import java.util.List;

/**
 * A wine region as the backend sends it: the stored row's columns, and the regions it lies in.
 */
public class RegionBackend extends Region {
    public List<RegionBackend> parentRegions;
}
