package com.soltator.models;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.List;

/**
 * An explore query whose wines are shown inside a chapter: the query and how many of its wines to
 * show (zero or less: all) and whether a link to all of them follows, as the chapter gives them;
 * then, once loaded, the query's link, how many wines it matched, the wines with their prices and
 * currency, and that the load is done.
 */
public class Explore extends ChapterContentItemBase {
    public WineExplorerSearch exploreQuery;
    public int numberOfWines;
    public boolean showAll;
    public String url;
    public int recordsMatched;
    public List<Vintage> vintages;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public String currency;
    public boolean callComplete;
}
