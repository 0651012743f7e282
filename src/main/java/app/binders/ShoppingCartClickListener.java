/*
 * Opens the shopping cart screen for one cart, passing the cart's id as the launch extra and
 * starting it from the activity of the loader's fragment; requireActivity throws if that fragment
 * is not attached to an activity.
 */
package app.binders;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class ShoppingCartClickListener implements View.OnClickListener {
    public final VintageDetailsLoader loader;
    public final CartBackend cartBackend;

    public ShoppingCartClickListener(VintageDetailsLoader loader, CartBackend cartBackend) {
        this.loader = loader;
        this.cartBackend = cartBackend;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.loader.fragment.requireActivity(), ShoppingCartActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", this.cartBackend.id);
        this.loader.fragment.requireActivity().startActivity(intent);
    }
}
