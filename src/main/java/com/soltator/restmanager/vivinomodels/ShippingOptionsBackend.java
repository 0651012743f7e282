package com.soltator.restmanager.vivinomodels;

/**
 * What a merchant offers around shipping.
 */
public class ShippingOptionsBackend {
    /** Whether the merchant takes delivery instructions. */
    public InstructionsBackend deliveryInstructions;
    /** The ice packs the merchant adds, priced by bottle count; null when it adds none. */
    public IcePacksBackend ice_packs;

    /** Whether the merchant takes delivery instructions at all (inline or required). */
    public boolean supportsDeliveryInstructions() {
        return deliveryInstructions != null && deliveryInstructions.support != null && deliveryInstructions.support > 0;
    }

    /** The instructions the user last gave this merchant, as the backend keeps them; null when none. */
    public OptionBackend getPreviouslyStoredDeliveryInstructions() {
        return deliveryInstructions != null ? deliveryInstructions.stored : null;
    }
}
