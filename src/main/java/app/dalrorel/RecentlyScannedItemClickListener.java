/*
 * Opens the wine page for the scan on the tapped recently scanned card.
 */
package app.dalrorel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/** A tap on a recently scanned card opens that scan's wine page. */
public final class RecentlyScannedItemClickListener implements View.OnClickListener {
    public final RecentlyScannedSection.RecentlyScannedAdapter adapter;
    public final RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder holder;

    public RecentlyScannedItemClickListener(RecentlyScannedSection.RecentlyScannedAdapter adapter, RecentlyScannedSection.RecentlyScannedAdapter.RecentlyScannedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time because the card may have moved since it was bound.
        int position = holder.getBindingAdapterPosition();
        // There is no position while the card is not bound to the adapter, and the tap is then
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The item at that position is cast to UserVintage and opened for the adapter's owner.
        RecentlyScannedSection.openUserVintage(adapter.owner, (UserVintage) adapter.items.get(position));
    }
}
