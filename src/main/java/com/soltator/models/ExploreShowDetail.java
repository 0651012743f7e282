package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * One wine of an explore show in an adventure list: the vintage shown, and the link of the
 * search the show opens.
 */
public class ExploreShowDetail {
    public Adventure.ItemType type;
    public Vintage vintage;
    public String url;
}
