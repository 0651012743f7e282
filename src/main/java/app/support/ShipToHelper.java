package app.support;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.CountryCodeHelper;
import app.cart.CartUpdateTask;
import app.events.CartChangedEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Asks for the state a cart is delivered to, from the states of the United States: the state is
 * saved to the cart, the cart kept as the backend answers and a CartChangedEvent posted, as the
 * postcode sheet does for a postcode. Without a cart (the market's ship-to header) the state is
 * saved as the user's setting and the carts of the country are updated to it.
 */
public final class ShipToHelper {

    private static final ExecutorService SETTINGS_EXECUTOR = Executors.newSingleThreadExecutor();

    private ShipToHelper() {
    }

    /**
     * source, sourceString and fromPill tell where the picker was opened from; selectedState is the
     * state picked before (null for none); onSaved, when given, runs once the cart is saved.
     */
    public static void showShipToPicker(final Activity activity, FeedSource source, String sourceString, String countryCode,
            boolean fromPill, String selectedState, final long cartId, final Runnable onSaved) {
        showShipToPicker(activity, source, sourceString, countryCode, fromPill, selectedState, cartId, onSaved, null);
    }

    /** As above, offering only the state codes that are keys of states (all of them when states is null). */
    public static void showShipToPicker(final Activity activity, FeedSource source, String sourceString, String countryCode,
            boolean fromPill, String selectedState, final long cartId, final Runnable onSaved, Map states) {
        final String[] allCodes = activity.getResources().getStringArray(R.array.us_state_codes);
        final String[] allNames = activity.getResources().getStringArray(R.array.us_states);
        final List<String> codes = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < allCodes.length; i++) {
            if (states == null || states.containsKey(allCodes[i])) {
                if (allCodes[i].equalsIgnoreCase(selectedState)) {
                    checked = codes.size();
                }
                codes.add(allCodes[i]);
                names.add(allNames[i]);
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    saveState(activity, cartId, countryCode, codes.get(which), onSaved);
                })
                .show();
    }

    private static void saveState(final Activity activity, long cartId, final String countryCode, final String state, final Runnable onSaved) {
        CartBackend cart = AddressFormatRegistry.getCart(cartId);
        if (cart == null) {
            // No cart named: the state is the user's setting, and the carts of the country follow it
            final AddressFormatRegistry.Callback cartsSaved = new AddressFormatRegistry.Callback() {
                @Override
                public void onSaved() {
                    EventBus.getDefault().post(new CartChangedEvent());
                    if (onSaved != null) {
                        onSaved.run();
                    }
                }

                @Override
                public void onSaveFailed(String failure, String message, Map<Long, Boolean> savedByCart) {
                    CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
                }
            };
            SETTINGS_EXECUTOR.execute(new UpdateUserSettingsTask((FragmentActivity) activity, new AddressManager.SettingsListener() {
                @Override
                public void onSettingsUpdated() {
                    SETTINGS_EXECUTOR.execute(new CartUpdateTask((FragmentActivity) activity, cartsSaved, countryCode, "state", state));
                }

                @Override
                public void onSettingsFailed(String message, Throwable error) {
                    CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
                }
            }, "state", state, countryCode, state));
            return;
        }
        PutCartBody body = new PutCartBody(cart.coupon_discount == null ? null : cart.coupon_discount.code,
                cart.shipping_country, state, cart.ice_pack, cart.shipping_zip,
                cart.carrier_service_system_id, cart.pickup_location_id);
        CountryCodeHelper.getRestInterface().updateCart(cart.id, body, null, null).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AddressFormatRegistry.storeCart(response.body());
                    EventBus.getDefault().post(new CartChangedEvent());
                    if (onSaved != null) {
                        onSaved.run();
                    }
                } else {
                    CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                CoreApplication.showNoConnectionMessage(activity);
            }
        });
    }
}
