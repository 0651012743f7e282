/*
 * Handles the result of a Retrofit cart update. A successful response with a body goes first to
 * the listener and then to the promo view's coupon buttons. Every path, including a network
 * failure, ends by hiding the listener's progress.
 */
package checkout;

import android.util.Log;

import com.soltator.restmanager.vivinomodels.CartBackend;

import support.OrderSummary;

public final class CartUpdateCallback implements retrofit2.Callback<CartBackend> {
    public final OrderSummary.Listener listener;
    public final PromoCodeView promoCodeView;

    public CartUpdateCallback(PromoCodeView view, OrderSummary.Listener listener) {
        this.promoCodeView = view;
        this.listener = listener;
    }

    @Override
    public final void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
        // response.body() is used only after a success check. updateCouponViews reads it directly, so it
        // must not be null.
        CartBackend body = response.body();
        if (!response.isSuccessful() || body == null) {
            listener.hideProgress();
            return;
        }
        // The listener is notified before the coupon views are refreshed, and progress is hidden
        // only after both steps.
        listener.onCartUpdated(body);
        promoCodeView.updateCouponViews(body);
        listener.hideProgress();
    }

    @Override
    public final void onFailure(retrofit2.Call<CartBackend> call, Throwable th) {
        // A network failure is only logged; the user sees no message, just the progress indicator
        // going away.
        Log.e("r", "onFailure");
        listener.hideProgress();
    }
}
