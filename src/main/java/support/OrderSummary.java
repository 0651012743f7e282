package support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.FancyPriceView;

import soltator.web.app.R;

/**
 * The price summary of a cart in checkout, and the screen it reports cart changes to.
 */
public final class OrderSummary {

    private OrderSummary() {
    }

    /** The screen a summary works for: its progress and the cart as changed. */
    public interface Listener {
        void showProgress();

        void hideProgress();

        void onCartUpdated(CartBackend cart);
    }

    /**
     * Binds the summary rows under its view: shipping price, the applied promo code and the
     * total. Rows can be switched off before binding.
     */
    public static final class SummaryBinder {
        public final Context context;
        public final View view;
        public boolean showShipping = true;
        public boolean showTax = true;
        public boolean showDiscount = true;
        public boolean showCredit = true;
        public boolean showDetails = true;
        /** What the delivery country asks for, once its address format is known. */
        public ShipTo shipTo;
        public boolean plusActive;
        public PlusSubscription plusSubscription;
        /** Set when the summary is out of date and should be bound again. */
        public boolean refreshNeeded;

        public SummaryBinder(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /** Shows the cart's amounts; a row without an amount is hidden. */
        public void bind(CartBackend cart, boolean animate) {
            refreshNeeded = false;
            FancyPriceView shipping = view.findViewById(R.id.shipping_price);
            boolean shippingShown = showShipping && cart.shipping_amount != null && cart.currency != null;
            shipping.setVisibility(shippingShown ? View.VISIBLE : View.GONE);
            if (shippingShown) {
                shipping.setPrice(cart.shipping_amount, cart.currency);
            }
            TextView discount = view.findViewById(R.id.discount_text);
            boolean discountShown = showDiscount && cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
            discount.setVisibility(discountShown ? View.VISIBLE : View.GONE);
            if (discountShown) {
                discount.setText(cart.coupon_discount.code);
            }
            FancyPriceView total = view.findViewById(R.id.total_price);
            boolean totalShown = cart.total_amount != null && cart.currency != null;
            total.setVisibility(totalShown ? View.VISIBLE : View.GONE);
            if (totalShown) {
                total.setPrice(cart.total_amount, cart.currency);
            }
        }
    }
}
