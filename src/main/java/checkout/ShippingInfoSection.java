package checkout;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.Serializable;

/**
 * The shipping part of a checkout step, which opens the shipping step to change it.
 */
public final class ShippingInfoSection {
    public final AppCompatActivity activity;
    /** Where the checkout was started from, and the section shown, for tracking. */
    public final String origin;
    public final String section;
    public final CartBackend cart;
    public final CheckoutState checkoutState;
    public final Serializable deliveryState;
    public final Serializable orderState;

    public ShippingInfoSection(AppCompatActivity activity, String origin, String section, CartBackend cart, CheckoutState checkoutState, Serializable deliveryState, Serializable orderState) {
        this.activity = activity;
        this.origin = origin;
        this.section = section;
        this.cart = cart;
        this.checkoutState = checkoutState;
        this.deliveryState = deliveryState;
        this.orderState = orderState;
    }
}
