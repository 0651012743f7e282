package com.soltator.jsonModels.address;

/**
 * Where a merchant ships to.
 */
public class ValidShippingLocations {
}
