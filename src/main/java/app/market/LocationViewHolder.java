package app.market;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.PickupLocation;

/**
 * A row showing a pickup place; it keeps the place it shows and its context for opening the
 * place's map.
 */
public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public PickupLocation location;

    public LocationViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }
}
