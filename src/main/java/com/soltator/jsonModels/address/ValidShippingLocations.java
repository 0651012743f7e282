package com.soltator.jsonModels.address;

/**
 * Where a merchant ships to.
 */
public class ValidShippingLocations {
    /** The countries the merchant ships to. */
    public FieldListEntry country;
}
