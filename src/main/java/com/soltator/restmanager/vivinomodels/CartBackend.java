package com.soltator.restmanager.vivinomodels;

/**
 * A shopping cart at one merchant as the backend sends it.
 */
public class CartBackend {
}
