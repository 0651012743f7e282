package checkout;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * The merchant part of a checkout step, whose link opens the merchant's legal notice.
 */
public final class MerchantInfoSection {
    public final Activity activity;
    public final CartBackend cart;

    public MerchantInfoSection(Activity activity, CartBackend cart) {
        this.activity = activity;
        this.cart = cart;
    }
}
