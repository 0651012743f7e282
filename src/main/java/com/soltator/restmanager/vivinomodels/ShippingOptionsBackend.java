package com.soltator.restmanager.vivinomodels;

/**
 * What a merchant offers around shipping.
 */
public class ShippingOptionsBackend {
    /** Whether the merchant takes delivery instructions. */
    public InstructionsBackend deliveryInstructions;
    /** The ice packs the merchant adds, priced by bottle count; null when it adds none. */
    public IcePacksBackend ice_packs;
}
