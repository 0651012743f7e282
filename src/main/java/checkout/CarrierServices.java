package checkout;

import com.soltator.databasemanager.othermodels.CarrierService;

import analytics.Analytics;

/**
 * Kinds of delivery services: a relay service delivers to a pickup point the user picks, any other
 * one to the address.
 */
public final class CarrierServices {

    private CarrierServices() {
    }

    public enum CarrierType {
        RELAY,
        ADDRESS
    }

    /** Told which delivery service the user chose. */
    public interface CarrierServiceListener {
        void onCarrierSelected(CarrierService carrierService);
    }

    /** RELAY for a service of type "relay" (any case), else ADDRESS. */
    public static CarrierType getCarrierType(CarrierService carrierService) {
        return carrierService != null && "relay".equalsIgnoreCase(carrierService.service_type) ? CarrierType.RELAY : CarrierType.ADDRESS;
    }

    /** Tracks whether pickup points are offered for the cart. */
    public static void trackPickupAvailability(long cartId, boolean pickupLocationsEnabled) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Cart id", cartId, "Enabled", pickupLocationsEnabled);
    }
}
