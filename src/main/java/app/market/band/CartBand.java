package app.market.band;

import android.content.Context;

import com.soltator.restmanager.vivinomodels.CartBackend;

/** The shop band showing a cart; its price button opens that cart. */
public class CartBand {
    public final Context context;
    public final CartBackend cart;

    public CartBand(Context context, CartBackend cart) {
        this.context = context;
        this.cart = cart;
    }
}
