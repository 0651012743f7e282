package app.support;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;

import api.CountryCodeHelper;
import app.events.CartChangedEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Asks for the state a cart is delivered to, from the states of the United States: the state is
 * saved to the cart, the cart kept as the backend answers and a CartChangedEvent posted, as the
 * postcode sheet does for a postcode.
 */
public final class ShipToHelper {

    private ShipToHelper() {
    }

    /**
     * source, sourceString and fromPill tell where the picker was opened from; selectedState is the
     * state picked before (null for none); onSaved, when given, runs once the cart is saved.
     */
    public static void showShipToPicker(final Activity activity, FeedSource source, String sourceString, String countryCode,
            boolean fromPill, String selectedState, final long cartId, final Runnable onSaved) {
        final String[] codes = activity.getResources().getStringArray(R.array.us_state_codes);
        int checked = -1;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equalsIgnoreCase(selectedState)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(R.array.us_states, checked, (dialog, which) -> {
                    dialog.dismiss();
                    saveState(activity, cartId, codes[which], onSaved);
                })
                .show();
    }

    private static void saveState(final Activity activity, long cartId, String state, final Runnable onSaved) {
        CartBackend cart = AddressFormatRegistry.getCart(cartId);
        if (cart == null) {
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
