/*
 * Fills a checkout screen's merchant section from a cart. bind shows the merchant's name and loads
 * its medium square logo with Picasso, or hides the whole view when the cart has no merchant. The
 * view must contain the merchant name and logo ids, which are looked up on each bind.
 */
package checkout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import soltator.web.app.R;

/**
 * Shows who sells a cart: the merchant's name and logo, in the merchant section of a checkout
 * screen.
 */
public final class MerchantSectionController {
    public final Activity activity;
    public final CartBackend cart;
    public final View view;

    public MerchantSectionController(Activity activity, CartBackend cart, View view) {
        this.activity = activity;
        this.cart = cart;
        this.view = view;
    }

    /** Hides the section when the cart has no merchant. */
    public void bind() {
        MerchantBackend merchant = cart.merchant;
        if (merchant == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier bind may have hidden the view.
        view.setVisibility(View.VISIBLE);
        TextView name = view.findViewById(R.id.merchant_name_text_view);
        name.setText(merchant.getName());
        ImageView logo = view.findViewById(R.id.merchant_logo);
        // Any missing link in the image chain falls back to the square placeholder without
        // loading.
        if (merchant.image != null && merchant.image.variations != null && merchant.image.variations.medium_square != null) {
            com.squareup.picasso.Picasso.get().load(merchant.image.variations.medium_square)
                    .placeholder(R.drawable.thumbnail_placeholder_square).into(logo);
        } else {
            logo.setImageResource(R.drawable.thumbnail_placeholder_square);
        }
    }
}
