package shipments;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.R;

/** Shows the tracking number of a club box's shipment, so the user can follow it. */
public final class ShipmentTracker {
    private ShipmentTracker() {
    }

    public static void open(Activity activity, String trackingNumber, Shipments shipments) {
        new AlertDialog.Builder(activity).setTitle(R.string.wine_club_track_order).setMessage(trackingNumber)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
