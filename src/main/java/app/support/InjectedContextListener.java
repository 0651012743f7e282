package app.support;

import android.view.View;

import com.soltator.jsonModels.ShipTo;

/**
 * What a destination country's ship-to rules ask of a cart's delivery address. An instance holds a
 * screen's action view, which is disabled while the screen loads.
 */
public final class InjectedContextListener {
    /** The action view, or null. */
    public View view;

    public InjectedContextListener(View view) {
        this.view = view;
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
