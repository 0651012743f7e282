package com.soltator.databasemanager.othermodels;

/**
 * The kind of offer a market price comes from; each kind has its own price badge.
 */
public enum PriceAvailabilityType {
    vc,
    xdo
}
