/*
 * Opens the ship-to selection screen on click, passing the country and the address lookup. When a
 * listener is set, it also records a club signup analytics event.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import analytics.Analytics;
import app.compat.CallbackDispatcher;

import com.soltator.marketsection.activities.WineClubPreviewActivity;

import java.util.Map;

public final class ShipToClickListener implements View.OnClickListener {

    public final Context context;
    public final ShipToHelper shipToHelper;
    public final String countryCode;
    public final Map addressMap;
    public final InjectedContextListener.ShipToListener listener;

    public ShipToClickListener(Activity activity,
            ShipToHelper shipToHelper,
            String countryCode,
            Map addressMap,
            InjectedContextListener.ShipToListener shipToListener) {
        this.context = activity;
        this.shipToHelper = shipToHelper;
        this.countryCode = countryCode;
        this.addressMap = addressMap;
        this.listener = shipToListener;
    }

    @Override
    public final void onClick(View it) {
        // Uses "Ship-to" as the source label and passes true and two nulls through as given.
        // addressMap is the same lookup the binder used to decide whether to show the chip.
        InjectedContextListener.navigateShipTo(
                context,
                shipToHelper,
                "Ship-to",
                countryCode,
                true,
                null,
                null,
                addressMap
        );

        if (listener != null) {
            // The listener must be a CallbackDispatcher whose target is a WineClubPreviewActivity,
            // or these casts throw ClassCastException. The event carries the club id along with
            // fixed type, page and action values.
            WineClubPreviewActivity activity = (WineClubPreviewActivity) ((CallbackDispatcher) listener).target;
            activity.analytics.track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", activity.clubId, "Type",
                    "Signup", "Page", "Preview", "Action", "Ship to");
        }
    }
}
