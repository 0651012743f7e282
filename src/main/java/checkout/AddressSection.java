package checkout;

import android.content.Context;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * The delivery address part of a checkout step, which opens the saved addresses to choose from.
 */
public final class AddressSection {
    public final Context context;
    public CartBackend cart;

    public AddressSection(Context context, CartBackend cart) {
        this.context = context;
        this.cart = cart;
    }
}
