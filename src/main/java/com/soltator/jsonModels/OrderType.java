package com.soltator.jsonModels;

/**
 * What an order was placed for; CLUB for a wine club delivery.
 */
public enum OrderType {
    CLUB
}
