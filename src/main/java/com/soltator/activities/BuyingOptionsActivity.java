package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import api.CountryCodeHelper;
import app.callbacks4.BuyingOptionsCallback;

/**
 * The ways to buy a vintage (extra "VINTAGE_ID"): loads the vintage from the server, stores it,
 * and shows its name; keeps the wine's highlights once they arrive.
 */
public class BuyingOptionsActivity extends BaseActivity {
    public TextView nameView;
    /** The vintage shown, null until loaded or when loading failed. */
    public Vintage vintage;
    /** The wine's highlights, null until loaded or when loading failed. */
    public List<WineHighlightBackend> highlights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        setContentView(nameView);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(vintageId), true, null, true,
                CoreApplication.getCurrencyCode(), CoreApplication.getLanguage(), CoreApplication.getStateCode())
                .enqueue(new BuyingOptionsCallback(this));
    }

    /** Shows the loaded vintage; null when it could not be loaded. */
    public void showVintage(Vintage vintage) {
        this.vintage = vintage;
        nameView.setText(vintage != null ? vintage.getName() : null);
    }

    /** The kinds of rows on the buying options list, in display order. */
    public enum ItemType {
        SHOW_ONLINE_SHOPS,
        MERCHANT_COUNT_AND_SORT_BY
    }

    /** One row of the list: its kind, the layout it is shown with and what it shows. */
    public static final class BuyingOption {
        public final ItemType type;
        public final int layoutId;
        public final Object data;

        public BuyingOption(ItemType type, int layoutId, Object data) {
            this.type = type;
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    /**
     * The buying options list: its rows kept as one section per kind, shown one section after the
     * other in the kinds' order.
     */
    public static final class BuyingOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Map<ItemType, List<BuyingOption>> items = new EnumMap<>(ItemType.class);

        /** Adds the row at the end of its kind's section; notify tells the list at once. */
        public synchronized void addItem(BuyingOption option, boolean notify) {
            List<BuyingOption> section = items.get(option.type);
            if (section == null) {
                section = new ArrayList<>();
                items.put(option.type, section);
            }
            section.add(option);
            if (notify) {
                notifyDataSetChanged();
            }
        }

        /** Redraws the list after rows changed; animate is kept for the callers' sake. */
        public void updateList(boolean animate) {
            notifyDataSetChanged();
        }

        public BuyingOption getOption(int position) {
            for (List<BuyingOption> section : items.values()) {
                if (position < section.size()) {
                    return section.get(position);
                }
                position -= section.size();
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return getOption(position).layoutId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (List<BuyingOption> section : items.values()) {
                count += section.size();
            }
            return count;
        }
    }

    /** Keeps the highlights of the wine wineId in the region regionId; null when none came. */
    public static void showHighlights(BuyingOptionsActivity activity, long wineId, long regionId,
                                      List<WineHighlightBackend> highlights) {
        activity.highlights = highlights;
    }
}
