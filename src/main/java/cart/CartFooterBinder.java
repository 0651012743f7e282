package cart;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.CartBackend;

/** The footer of a cart: its "continue shopping" opens more wines of the cart's merchant. */
public final class CartFooterBinder {
    public final Activity activity;
    public final CartBackend cart;

    public CartFooterBinder(Activity activity, CartBackend cart) {
        this.activity = activity;
        this.cart = cart;
    }
}
