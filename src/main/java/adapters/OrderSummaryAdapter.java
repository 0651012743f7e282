package adapters;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import androidx.fragment.app.FragmentActivity;

import app.dalrorel.AdapterHost;
import app.dalrorel.CartSection;
import app.support.FeedSource;
import app.support.AddressFormatRegistry;
import app.support.ImageLoader;
import checkout.CarrierServices;
import sections.IcePackSection;
import sections.PlusSection;
import sections.ShippingOptions;

/**
 * The items and shipping part of the order summary: the cart's wines, the delivery services, the
 * ice pack row and the Plus row.
 */
public final class OrderSummaryAdapter extends AdapterHost {
    public final Activity activity;
    public final ShippingOptions shippingOptions;
    public final IcePackSection icePackSection;
    public final PlusSection plusSection;
    /** The cart's wines, above its delivery services. */
    public final CartSection cartSection;
    public CartBackend cart;

    public OrderSummaryAdapter(Activity activity, CartBackend cart, ImageLoader.ShippingListener shippingListener, CarrierServices.CarrierServiceListener carrierListener, boolean pickupLocationsEnabled) {
        this.activity = activity;
        this.cart = cart;
        shippingOptions = new ShippingOptions(this, cart, carrierListener, pickupLocationsEnabled);
        icePackSection = new IcePackSection(this, cart, shippingListener);
        plusSection = new PlusSection(this);
        cartSection = new CartSection(this, (FragmentActivity) activity, cart, FeedSource.SINGLE_CART);
        addSection(cartSection);
        addSection(shippingOptions);
        addSection(icePackSection);
        addSection(plusSection);
    }

    /** Shows the cart as the app last stored it. */
    public void refresh() {
        CartBackend stored = AddressFormatRegistry.getCart(cart.id);
        if (stored != null) {
            cart = stored;
        }
        shippingOptions.setCart(cart);
        icePackSection.cart = cart;
        cartSection.cart = cart;
        notifyDataSetChanged();
    }
}
