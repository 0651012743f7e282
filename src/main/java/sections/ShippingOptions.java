package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import checkout.CarrierServices;
import pricing.PriceFormatter;
import soltator.web.app.R;

/**
 * The delivery services offered for a cart, one row each with its shipping price; the cart's
 * chosen service is checked, and tapping another tells the listener. Relay (pickup point)
 * services are offered only where pickup locations are on.
 */
public final class ShippingOptions extends ItemBinder {
    public final CarrierServices.CarrierServiceListener listener;
    public final boolean pickupLocationsEnabled;
    public final ArrayList<CarrierService> options = new ArrayList<>();
    public CartBackend cart;
    /** How many cart updates the options have been through, for tracking. */
    public int interactionCount;
    /** Whether the user's Plus membership applies to the cart. */
    public boolean plusEnabled;

    public ShippingOptions(AdapterHost host, CartBackend cart, CarrierServices.CarrierServiceListener listener, boolean pickupLocationsEnabled) {
        super(host);
        this.listener = listener;
        this.pickupLocationsEnabled = pickupLocationsEnabled;
        setCart(cart);
    }

    public void setCart(CartBackend cart) {
        this.cart = cart;
        options.clear();
        if (cart.carrier_service_details != null) {
            for (CarrierService service : cart.carrier_service_details) {
                if (pickupLocationsEnabled || CarrierServices.getCarrierType(service) != CarrierServices.CarrierType.RELAY) {
                    options.add(service);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_option_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarrierService service = options.get(position);
        RadioButton button = holder.itemView.findViewById(R.id.shipping_option);
        String text = service.carrierDisplayName == null ? "" : service.carrierDisplayName;
        if (service.cart_total != null && service.cart_total.shipping_amount != null) {
            text += " " + PriceFormatter.formatPrice(service.cart_total.shipping_amount.doubleValue(), cart.currency);
        }
        button.setText(text);
        button.setChecked(service.carrierServiceSystemId != null && service.carrierServiceSystemId.equals(cart.carrier_service_system_id));
        button.setOnClickListener(v -> listener.onCarrierSelected(service));
    }
}
