package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

/**
 * A checkout price as the backend sends it: the price and the bottle size it is for.
 */
public class CheckoutPriceBackend extends CheckoutPrice {
    /** The id of the bottle size (volume) the price is for. */
    public long bottle_type_id;
}
