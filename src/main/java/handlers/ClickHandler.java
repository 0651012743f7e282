/*
 * Sends the promo code view's cart to the backend in checkout context, copying the cart's
 * shipping, ice pack, carrier and pickup values so they stay, and shows progress meanwhile. A
 * successful answer with a body goes to the order summary's listener as the new cart. Any other
 * outcome shows the cart update error.
 */
package handlers;

import android.view.View;

import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import api.CountryCodeHelper;
import app.support.CartErrorNotifier;
import checkout.PromoCodeView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import support.OrderSummary;

/**
 * A click; kind picks what it does (3: removes the promo code from the promo view's cart, keeping
 * the cart's other choices, and hands the updated cart to the summary's listener).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object listener;
    public final Object item;

    public ClickHandler(int kind, Object host, Object listener, Object item) {
        this.kind = kind;
        this.host = host;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Every click runs this path. The host and listener must be a PromoCodeView and an
        // OrderSummary.Listener, or the casts throw.
        final PromoCodeView promoCodeView = (PromoCodeView) host;
        final OrderSummary.Listener summaryListener = (OrderSummary.Listener) listener;
        CartBackend cart = promoCodeView.cart;
        // Progress is shown before the request, and both callbacks hide it first, so it comes down
        // whether the call answers or fails.
        summaryListener.showProgress();
        PutCartBody body = new PutCartBody(null, cart.shipping_country, cart.shipping_state, cart.ice_pack, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id);
        CountryCodeHelper.getRestInterface().updateCart(cart.id, body, CartContext.CHECKOUT, null).enqueue(new Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                summaryListener.hideProgress();
                // An error status and a successful response with no body both end in the same
                // error message.
                if (response.isSuccessful() && response.body() != null) {
                    summaryListener.onCartUpdated(response.body());
                } else {
                    CartErrorNotifier.show(promoCodeView.context, R.string.cart_update_failed);
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable t) {
                summaryListener.hideProgress();
                CartErrorNotifier.show(promoCodeView.context, R.string.cart_update_failed);
            }
        });
    }
}
