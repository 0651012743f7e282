package com.soltator.restmanager.vivinomodels;

/**
 * What a merchant offers around shipping.
 */
public class ShippingOptionsBackend {
    /** Whether the merchant takes delivery instructions. */
    public InstructionsBackend deliveryInstructions;
}
