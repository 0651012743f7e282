/*
 * Adds the order's pickup place to the order screen's list. Each holder gets a click listener
 * once, when it is created, and binding stores the current place in the holder and shows its name.
 * The listener works on the holder rather than on a fixed place, so it always acts on the place
 * last bound.
 */
package app.market;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.binders.ItemBinder;
import app.checkout.MultiClickListener;

/**
 * The order's pickup place: one row with its name; a tap opens the place's map link.
 */
public final class PickupLocationAdapter extends ItemBinder {
    public final OrderHistoryDetailsActivity activity;
    public final PickupLocation pickupLocation;

    public PickupLocationAdapter(BuyAgainListPresenter owner, OrderHistoryDetailsActivity activity, PickupLocation pickupLocation) {
        super(owner);
        this.activity = activity;
        this.pickupLocation = pickupLocation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LocationViewHolder holder = new LocationViewHolder(new TextView(parent.getContext()));
        // The listener is attached here, not in bind, so it is set once per holder. It gets the
        // holder itself so that, when tapped, it can read the location field.
        holder.itemView.setOnClickListener(new MultiClickListener(holder, 25));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationHolder = (LocationViewHolder) holder;
        // The place must be stored on every bind, before any tap. Otherwise a reused holder would
        // keep a stale or null location.
        locationHolder.location = pickupLocation;
        ((TextView) holder.itemView).setText(pickupLocation.name);
    }
}
