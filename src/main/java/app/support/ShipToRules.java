package app.support;

import com.soltator.jsonModels.ShipTo;

/**
 * What a delivery country's ship-to settings mean for a cart whose location changed.
 */
public final class ShipToRules {

    private ShipToRules() {
    }

    /** Delivery services are priced by state or zip where the country asks for them, so they are chosen again. */
    public static boolean requiresCarrierReset(ShipTo shipTo) {
        return shipTo != null && (shipTo.state || shipTo.zip);
    }

    /** Pickup points are found by zip, so a country asking for one makes the pickup point chosen again. */
    public static boolean requiresPickupReset(ShipTo shipTo) {
        return shipTo != null && shipTo.zip;
    }
}
