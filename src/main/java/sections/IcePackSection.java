/*
 * Binds the cart's ice pack row, whose checkbox shows the cart's ice_pack flag and reports a
 * toggle or a tap on the info link to the shipping listener. The cart field can be swapped, and
 * each bind reads it again.
 */
package sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import app.support.ImageLoader;
import soltator.web.app.R;

/**
 * The ice pack row of a cart: a switch that adds or drops the ice pack, and a link to what it is.
 */
public final class IcePackSection extends ItemBinder {
    public final ImageLoader.ShippingListener listener;
    public CartBackend cart;

    public IcePackSection(AdapterHost host, CartBackend cart, ImageLoader.ShippingListener listener) {
        super(host);
        this.cart = cart;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ice_pack_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBox box = holder.itemView.findViewById(R.id.ice_pack_checkbox);
        // The old listener is removed before setChecked, so that restoring the stored state on a
        // recycled row is not reported to the listener as if the user had toggled it.
        box.setOnCheckedChangeListener(null);
        // A null ice_pack shows unchecked, because Boolean.TRUE.equals returns false for null.
        box.setChecked(Boolean.TRUE.equals(cart.ice_pack));
        box.setOnCheckedChangeListener((view, checked) -> listener.onIceChanged(checked));
        holder.itemView.findViewById(R.id.ice_pack_info_link).setOnClickListener(v -> listener.onIcePackInfoClicked());
    }
}
