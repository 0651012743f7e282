package pickup;

import android.view.View;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import soltator.web.app.R;

/**
 * Shows where a cart's order is picked up, in the pickup part of a screen; the part is hidden
 * when the order is delivered.
 */
public final class LocalPickupPresenter {
    public final PickupLocation pickupLocation;

    public LocalPickupPresenter(CartBackend cart, View view) {
        pickupLocation = cart.pickup_location_details;
        if (pickupLocation == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.pickup_location_name)).setText(pickupLocation.name);
    }
}
