package com.soltator.restmanager.vivinomodels;

import java.util.ArrayList;

/**
 * A shopping cart at one merchant as the backend sends it.
 */
public class CartBackend {
    public ArrayList<CartItemBackend> items;
}
