package app.support;

import com.soltator.jsonModels.ShipTo;

/**
 * What a destination country's ship-to rules ask of a cart's delivery address.
 */
public final class InjectedContextListener {
    private InjectedContextListener() {
    }

    /** Stands for a screen the ship-to row reports its use to; the row acts on the screen itself. */
    public interface ShipToListener {
    }

    /** Whether carts to the country are priced by their delivery state. */
    public static boolean isSupported(ShipTo shipTo) {
        return shipTo != null && shipTo.state;
    }

    /** Whether carts to the country are priced by their delivery postal code. */
    public static boolean isAvailable(ShipTo shipTo) {
        return shipTo != null && shipTo.zip;
    }
}
