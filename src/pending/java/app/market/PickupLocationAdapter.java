package app.market;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.binders.ItemBinder;

/**
 * The order's pickup place: one row with its name; a tap shows the place on a map.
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
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(pickupLocation.name);
        view.setOnClickListener(pickupLocation.location == null ? null : v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + pickupLocation.location.latitude + "," + pickupLocation.location.longitude))));
    }
}
