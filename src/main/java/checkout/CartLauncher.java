/*
 * Starts the shopping cart screen for a cart by launching an activity whose only extra is that
 * cart's id.
 */
package checkout;

import android.content.Context;
import android.content.Intent;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Opens a shopping cart's screen.
 */
public final class CartLauncher {

    private CartLauncher() {
    }

    /**
     * A null cart throws NullPointerException when cart.id is read, before any screen starts.
     */
    public static void openCart(Context context, CartBackend cart) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        // This is the same extra key the checkout screens use to pass a cart's id.
        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        context.startActivity(intent);
    }
}
