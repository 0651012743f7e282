/*
 * Shows one card, and only while the inherited visible flag and enabled are both true; otherwise
 * the card is absent. It reuses MixedCaseSelectionController's BoxContentsViewHolder over
 * binder_box_contents. The title, the button text and the button's listener are fixed when the
 * holder is made, and the track button is hidden. Each bind rewrites only the line with the bottle
 * count.
 */
package market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The card of a previous box that is ready from its preview: once its order is in (enabled), its
 * bottles and the button that hands the box to the subscription screen.
 */
public final class MixedCaseEditor extends ItemBinder {
    public final MarketSectionActivity presenter;
    public final MixedCase mixedCase = new MixedCase();
    public MixedCaseBottlesView.BottleQuantity bottleQuantity;
    public boolean enabled;

    public MixedCaseEditor(AdapterHost host, MarketSectionActivity presenter) {
        super(host);
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // For example, visible true with enabled false gives 0 rows, and the card disappears from
        // the list.
        return visible && enabled ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the presenter activity as context, not the parent's context.
        MixedCaseSelectionController.BoxContentsViewHolder holder = new MixedCaseSelectionController.BoxContentsViewHolder(LayoutInflater.from(presenter).inflate(R.layout.binder_box_contents, parent, false));
        holder.title.setText(R.string.wine_club_ready_box_title);
        holder.contentButton.setText(R.string.wine_club_box_action);
        holder.contentButton.setOnClickListener(new ActionClickListener(this, 1));
        // The track button is hidden here once and never shown again, because this card's binds do
        // not touch it.
        holder.trackButton.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only TWELVE gives 12. Any other value, null included, gives 6, and calling equals on the
        // constant keeps a null bottleQuantity from throwing.
        int bottles = MixedCaseBottlesView.BottleQuantity.TWELVE.equals(bottleQuantity) ? 12 : 6;
        ((MixedCaseSelectionController.BoxContentsViewHolder) viewHolder).message.setText(presenter.getString(R.string.wine_club_box_bottles, bottles));
    }
}
