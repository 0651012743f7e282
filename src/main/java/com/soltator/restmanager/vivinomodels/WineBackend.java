package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LightWinery;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineRanking;
import com.soltator.databasemanager.vivinomodels.WineStatistics;

import java.util.List;

/**
 * A wine as the backend sends it: the stored row's columns plus what is stored in rows of its
 * own (grape and food ids, winery, region, vintages, statistics, image, ranking).
 */
public class WineBackend extends Wine {
    public List<Long> grapes;
    public List<Long> foods;
    public WineryBackend winery;
    public RegionBackend region;
    public List<VintageBackend> vintages;
    public VintageBackend best_vintage;
    public WineStatistics statistics;
    public WineImageBackend image;
    public LightWinery light_winery;
    public WineRanking rank;
}
