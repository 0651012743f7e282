package checkout;

import android.util.Log;

import com.soltator.restmanager.vivinomodels.CartBackend;

import support.OrderSummary;

/**
 * Refreshes the summary and the coupon buttons from a cart update reply.
 */
public final class CartUpdateCallback implements f30.d_2<CartBackend> {
    public final OrderSummary.Listener listener;
    public final PromoCodeView promoCodeView;

    public CartUpdateCallback(PromoCodeView view, OrderSummary.Listener listener) {
        this.promoCodeView = view;
        this.listener = listener;
    }

    @Override
    public final void k(f30.b_2<CartBackend> call, f30.a0_2<CartBackend> response) {
        int i = PromoCodeView.DEFAULT_VALUE;
        // response.b is used without a success check. updateCouponViews reads it directly, so it
        // must not be null.
        listener.onCartUpdated(response.b);
        promoCodeView.updateCouponViews(response.b);
        listener.hideProgress();
    }

    @Override
    public final void l(f30.b_2<CartBackend> call, Throwable th) {
        int i = PromoCodeView.DEFAULT_VALUE;
        // A failure is only logged and progress cleared. The cart and coupon views stay as they
        // were.
        Log.e("r", "onFailure");
        listener.hideProgress();
    }
}
