/*
 * Builds the vintage comparison section in code as a vertical column: vintage tabs, a compare
 * button and an add-year button. A tap on compare goes to an ActionClickListener with action 9,
 * this binder and the holder, which carries the tabs so the selected tab can be read at tap time.
 */
package binders;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.SelectVintageActivity;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;
import dalrorel.ActionClickListener;
import soltator.web.app.R;

/**
 * The wine page's section offering to compare the vintages of the wine wineId: its button opens
 * the comparison on the tab selected in the section.
 */
public final class VintageComparisonBinder extends ItemBinder {
    public final Activity activity;
    public final long wineId;

    public VintageComparisonBinder(AdapterHost host, Activity activity, long wineId) {
        super(host);
        this.activity = activity;
        this.wineId = wineId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(parent.getContext());
        TextView compareButton = new TextView(parent.getContext());
        compareButton.setText(R.string.compare_vintages);
        view.addView(tabs);
        view.addView(compareButton);
        // GUESS: the year missing from the wine's vintages is picked under the comparison; SelectVintageActivity creates it and opens its page.
        TextView addYearButton = new TextView(parent.getContext());
        addYearButton.setText(R.string.add_vintage_year);
        // The vintage id is read from the activity at tap time, so activity must be a
        // BaseVintageActivity whose vintage is set by then.
        addYearButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, SelectVintageActivity.class)
                .putExtra("VINTAGE_ID", ((BaseVintageActivity) activity).vintage.getId())));
        view.addView(addYearButton);
        // The holder keeps the tabs and the compare button, so binding needs no view lookups.
        return new ComparisonHolder(view, tabs, compareButton);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComparisonHolder comparisonHolder = (ComparisonHolder) holder;
        // The compare listener is set on each bind. The add-year listener is set once at creation,
        // since it depends only on the activity.
        comparisonHolder.compareButton.setOnClickListener(new ActionClickListener(9, this, comparisonHolder));
    }

    public static final class ComparisonHolder extends RecyclerView.ViewHolder {
        public final TabLayout vintageTabs;
        public final TextView compareButton;

        public ComparisonHolder(LinearLayout view, TabLayout vintageTabs, TextView compareButton) {
            super(view);
            this.vintageTabs = vintageTabs;
            this.compareButton = compareButton;
        }
    }
}
