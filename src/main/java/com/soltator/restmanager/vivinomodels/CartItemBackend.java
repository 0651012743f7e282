package com.soltator.restmanager.vivinomodels;

/**
 * One line of a cart: a wine, the price it is bought at and how many bottles of it.
 */
public class CartItemBackend {
    public long id;

    public Long price_id;

    public VintageBackend vintage;

    public int bottle_count;

    /** Whether the line can be bought as it is. */
    public boolean valid;
}
