package com.soltator.models;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.Set;

/**
 * One wine of an explore show in an adventure list: the vintage shown with the prices of the
 * show's wines and their currency, the link of the search the show opens and how many wines it
 * found, the reviews loaded for the show's wines (by vintage id) and the vintages whose reviews
 * failed to load, and (on the show's last wine) whether a link to all of them follows.
 */
public class ExploreShowDetail {
    public Adventure.ItemType type;
    public Vintage vintage;
    public String url;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public String currency;
    public int recordsMatched;
    public LongSparseArray<ReviewBackend> reviewMap;
    public Set<Long> failedReviews;
    public boolean showAll;
}
