package com.soltator.models;

import java.util.List;
import java.util.Map;

/** One country's popular categories in the long form: several of each kind, grapes and pairings with their colours. */
public class PopularCategoryLongVariant {
    public int bestOffer;
    public List<Long> wineTypeIds;
    public List<String> countries;
    public Map<String, String> grapes;
    public List<Long> wineStyleIds;
    public List<Long> regionIds;
    public Map<String, String> pairings;
}
