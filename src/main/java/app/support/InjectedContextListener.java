package app.support;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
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

    /**
     * Opens the wine's page from a row of the list source names (itemId: the row's item); the
     * shop is attached when merchant is given, and sharedView, when given, moves into the page.
     */
    public static void open(Context context, Vintage wine, String source, long itemId, boolean fromSearch,
                            View sharedView, MerchantBackend merchant, Bundle extras) {
        ShareBuilder builder = new ShareBuilder((FragmentActivity) context);
        builder.setVintageId(wine.getId());
        if (merchant != null) {
            builder.merchantId = merchant.id;
        }
        builder.sharedView = sharedView;
        builder.start();
    }
}
