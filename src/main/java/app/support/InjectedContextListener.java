package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import android.view.View;

import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a destination country's ship-to rules ask of a cart's delivery address. An instance holds a
 * screen's action view, which is disabled while the screen loads.
 */
public final class InjectedContextListener {
    /** The action view, or null. */
    public View view;
    /** The ship-to state button of the screen's header, once bound. */
    public View shipToContainer;
    /** The header's zip code scroll listener, made on the first bind and kept for later ones. */
    public ZipCodeScrollListener zipScrollListener;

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

    /** The state codes among codes that the state field of the address format lists (all of them when it lists none). */
    public static List<String> filterStates(Field state, ArrayList<String> codes) {
        if (state == null || state.list == null || state.list.entries == null) {
            return codes;
        }
        List<String> listed = new ArrayList<>();
        for (String code : codes) {
            for (HashMap<String, String> entry : state.list.entries) {
                if (entry.containsKey(code)) {
                    listed.add(code);
                    break;
                }
            }
        }
        return listed;
    }

    /**
     * Opens the ship-to state picker over the screen (sourceString: where it was opened from; fromPill: from the
     * ship-to pill), saving the state picked to the cart cartId when given; states are the state codes offered.
     */
    public static void navigateShipTo(Context context, ShipToHelper helper, String sourceString, String countryCode,
                                      boolean fromPill, String selectedState, Long cartId, Map states) {
        ShipToHelper.showShipToPicker((Activity) context, null, sourceString, countryCode, fromPill, selectedState,
                cartId != null ? cartId : 0L, null, states);
    }
}
