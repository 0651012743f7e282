package com.soltator.restmanager.vivinomodels;

/**
 * One line of a cart: a wine and how many bottles of it.
 */
public class CartItemBackend {
    public long id;

    public VintageBackend vintage;

    public int bottle_count;
}
