/*
 * Adapter that shows each region in subRegionItems as one plain TextView row holding that region's
 * name.
 */
package app.regions;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.List;

/**
 * The sub-regions listed under a region, by name.
 */
public class RegionGroup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RegionBackend> subRegionItems;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows until subRegionItems is set.
        return subRegionItems == null ? 0 : subRegionItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * The cast holds because every row comes from onCreateViewHolder, and the list is non-null
     * here because getItemCount gives 0 rows for null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(subRegionItems.get(position).getName());
    }
}
