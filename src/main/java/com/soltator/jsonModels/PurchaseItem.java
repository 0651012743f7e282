package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;

/**
 * One line of an order: the vintage bought, how many bottles and at what price each.
 */
public class PurchaseItem {
    public VintageBackend vintage;

    @com.google.gson.annotations.SerializedName("bottle_count")
    public int bottleCount;

    public Double unit_price;
}
