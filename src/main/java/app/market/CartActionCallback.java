/*
 * Handles option and info events for one row of the shopping-carts list. A changed option is
 * applied through ImageLoader.updateCart, and the info tap opens the ice-pack info screen. Both
 * paths cast the owning adapter's listener to ShoppingCartsOverviewFragment, so the adapter needs
 * such a fragment as its listener.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.support.ImageLoader;

public final class CartActionCallback implements ImageLoader.CartOptionsListener {
    public final CartBackend cart;
    public final ShoppingCartsAdapter owner;

    public CartActionCallback(ShoppingCartsAdapter shoppingCartsAdapter, CartBackend cartBackend) {
        this.owner = shoppingCartsAdapter;
        this.cart = cartBackend;
    }

    @Override
    public final void onOptionChanged(boolean z) {
        // The chosen value z and false travel with the cart. Progress and the returned cart reach
        // the fragment only through this callback.
        ImageLoader.updateCart(this.owner.context, new ImageLoader.UpdateCallback() {
            @Override
            public final void onCartUpdated(CartBackend cartBackend) {
                ((ShoppingCartsOverviewFragment) CartActionCallback.this.owner.listener).onCartChanged(cartBackend);
            }

            // The progress view shows while the cart update runs and is hidden
            // when it finishes.
            @Override
            public final void onStarted() {
                ((ShoppingCartsOverviewFragment) CartActionCallback.this.owner.listener).progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onFinished() {
                ((ShoppingCartsOverviewFragment) CartActionCallback.this.owner.listener).progressView.setVisibility(View.GONE);
            }
        }, this.cart, z, false);
    }

    @Override
    public final void onInfoClicked() {
        long j = this.cart.id;
        // The screen is started through the fragment with request code 1006, so the result returns
        // to that fragment's onActivityResult rather than to the activity's.
        Intent intent = new Intent(((ShoppingCartsOverviewFragment) this.owner.listener).getActivity(), IcePackInfoActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", j);
        ((ShoppingCartsOverviewFragment) this.owner.listener).startActivityForResult(intent, 1006);
    }
}
