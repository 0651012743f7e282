package com.soltator.jsonModels;

/**
 * Checkout prices and availability of a wine across merchants, as the wine page loads them.
 */
public class WineIndexCheckoutPricesAndAvailability {
}
