package com.soltator.restmanager.vivinomodels;

import java.util.List;

/**
 * The places an order can be picked up from, as the server lists them.
 */
public class PickupLocations {
    public List<PickupLocation> pickupLocations;
}
