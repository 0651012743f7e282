package com.soltator.activities;

import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.List;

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

    /** Keeps the highlights of the wine wineId in the region regionId; null when none came. */
    public static void showHighlights(BuyingOptionsActivity activity, long wineId, long regionId,
                                      List<WineHighlightBackend> highlights) {
        activity.highlights = highlights;
    }

    /** The option picked on the list, 0 before any. */
    public long selectedOptionId;

    /** Keeps the option the user picked. */
    public static void onOptionSelected(BuyingOptionsActivity activity, long optionId) {
        activity.selectedOptionId = optionId;
    }

    /** An option of the list. */
    public static final class OptionItem {
        public final long id;
        public final String label;

        public OptionItem(long id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    /** The options, one row each, the selected one checked. */
    public static final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BuyingOptionsActivity owner;
        public final List<OptionItem> items;
        public long selectedId;

        public OptionsAdapter(BuyingOptionsActivity owner, List<OptionItem> items) {
            this.owner = owner;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new CheckedTextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionItem item = items.get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText(item.label);
            view.setChecked(item.id == selectedId);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
