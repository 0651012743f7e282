package com.soltator.restmanager.jsonModels;

/**
 * A market: the country the user buys in and its currency.
 */
public class MarketBackend {
    /** The currency's code. */
    public String currency;
}
