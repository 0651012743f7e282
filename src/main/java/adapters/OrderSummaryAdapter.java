package adapters;

import android.app.Activity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.dalrorel.AdapterHost;
import app.support.AddressFormatRegistry;
import app.support.ImageLoader;
import checkout.CarrierServices;
import sections.IcePackSection;
import sections.PlusSection;
import sections.ShippingOptions;

/**
 * The shipping part of the order summary: the delivery services, the ice pack row and the Plus
 * row.
 */
public final class OrderSummaryAdapter extends AdapterHost {
    public final Activity activity;
    public final ShippingOptions shippingOptions;
    public final IcePackSection icePackSection;
    public final PlusSection plusSection;
    public CartBackend cart;

    public OrderSummaryAdapter(Activity activity, CartBackend cart, ImageLoader.ShippingListener shippingListener, CarrierServices.CarrierServiceListener carrierListener, boolean pickupLocationsEnabled) {
        this.activity = activity;
        this.cart = cart;
        shippingOptions = new ShippingOptions(this, cart, carrierListener, pickupLocationsEnabled);
        icePackSection = new IcePackSection(this, cart, shippingListener);
        plusSection = new PlusSection(this);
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
        notifyDataSetChanged();
    }
}
