/*
 * Shows one row for the region: its name, a hidden progress bar and a nested list of sub-regions,
 * laid out vertically in that order in code. Each bind gives the nested list a fresh RegionGroup
 * adapter. It also sets a MultiClickListener built with code 7, this adapter, the holder and that
 * group as the row's click listener.
 */
package app.regions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.MultiClickListener;

import com.soltator.restmanager.vivinomodels.RegionBackend;

/**
 * A region with its sub-regions: a tap on the region lists its sub-regions under it.
 */
public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionHolder> {
    public final RegionBackend backend;

    public RegionAdapter(RegionBackend backend) {
        this.backend = backend;
    }

    @Override
    public int getItemCount() {
        // Only the region itself is a row; sub-regions live in the nested list, not as rows of
        // this adapter.
        return 1;
    }

    @Override
    public RegionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        return new RegionHolder(row);
    }

    @Override
    public void onBindViewHolder(RegionHolder holder, int position) {
        holder.name.setText(backend.getName());
        // A rebind replaces the nested list's previous group with this new one.
        RegionGroup group = new RegionGroup();
        holder.subRegions.setAdapter(group);
        holder.itemView.setOnClickListener(new MultiClickListener(7, this, holder, group));
    }

    public static class RegionHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View progress;
        public final RecyclerView subRegions;

        public RegionHolder(LinearLayout row) {
            super(row);
            name = new TextView(row.getContext());
            progress = new ProgressBar(row.getContext());
            // GONE hides the bar and takes no space in the row.
            progress.setVisibility(View.GONE);
            subRegions = new RecyclerView(row.getContext());
            // A RecyclerView lays out nothing without a layout manager.
            subRegions.setLayoutManager(new LinearLayoutManager(row.getContext()));
            row.addView(name);
            row.addView(progress);
            row.addView(subRegions);
        }
    }
}
