/*
 * Supplies an empty row 64 dp tall at the end of a profile list; nothing is ever bound into it.
 */
package dalrorel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The closing row of a profile list: blank space under the last section.
 */
public final class FooterSection extends ItemBinder {

    public FooterSection(AdapterHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View space = new View(parent.getContext());
        // -1 is MATCH_PARENT; 64 times the display density turns dp into pixels, e.g. 128 px at
        // density 2.0.
        space.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (64 * parent.getResources().getDisplayMetrics().density)));
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(space) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
