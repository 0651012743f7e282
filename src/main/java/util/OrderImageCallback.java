package util;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.squareup.picasso.Callback;

import app.support.ImageLoader;
import orders.OrderUtils;
import soltator.web.app.R;

/**
 * The picture and count of a placed order's bottles in the cart summary: the first bottle's
 * picture, and once it is shown, the number of bottles; a picture that cannot load is hidden.
 */
public final class OrderImageCallback implements Callback {
    public final ImageLoader.Builder builder;
    public final CartBackend cart;
    public final PurchaseOrder order;

    public OrderImageCallback(ImageLoader.Builder builder, CartBackend cart, PurchaseOrder order) {
        this.builder = builder;
        this.cart = cart;
        this.order = order;
    }

    /** The first bottle's picture; null when the order has none. */
    public Uri getImageUri() {
        return order.items == null || order.items.isEmpty() ? null : OrderUtils.getBottleUri(order.items.get(0));
    }

    @Override
    public void onSuccess() {
        TextView count = builder.view.findViewById(R.id.order_summary_heading);
        count.setText(builder.view.getResources().getQuantityString(R.plurals.num_bottles, order.items_units_sum, order.items_units_sum));
    }

    @Override
    public void onError(Exception e) {
        builder.view.findViewById(R.id.bottle_image).setVisibility(View.GONE);
    }
}
