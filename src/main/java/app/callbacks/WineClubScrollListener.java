/*
 * Reacts to scrolling of the club presentation list in two ways. It hides the action button once
 * the final item is visible. It also reports each position the first time that position becomes
 * visible, and stores reported positions in the activity's trackedPositions.
 */
package app.callbacks;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.WineClubPresentationActivity;

public final class WineClubScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public final WineClubPresentationActivity activity;

    public WineClubScrollListener(WineClubPresentationActivity wineClubPresentationActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = wineClubPresentationActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With five items, the button hides only when position 4 is the last visible one and
        // isPositionVisible confirms it.
        int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        // The button is set to GONE only when the adapter's last position is both laid out and
        // visible.
        if (findLastVisibleItemPosition == this.activity.adapter.getItemCount() - 1 && this.activity.isPositionVisible(findLastVisibleItemPosition)) {
            this.activity.binding.actionButton.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.activity.binding.recyclerView.getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition2 = linearLayoutManager.findLastVisibleItemPosition();
        // The first position is -1 when nothing is laid out. The scan is skipped once the last
        // visible position is already tracked. For example, first 2 and last 4 with only 2 tracked
        // reports 3 and 4 if they are visible.
        if (findFirstVisibleItemPosition >= 0 && !this.activity.trackedPositions.contains(Integer.valueOf(findLastVisibleItemPosition2))) {
            for (int position = findFirstVisibleItemPosition; position <= findLastVisibleItemPosition2; position++) {
                if (!this.activity.trackedPositions.contains(Integer.valueOf(position)) && this.activity.isPositionVisible(position)) {
                    this.activity.trackPageShown(position);
                    this.activity.trackedPositions.add(Integer.valueOf(position));
                }
            }
        }
    }
}
