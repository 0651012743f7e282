/*
 * Sends two one-time analytics events for an editorial article list. The first fires once the list
 * has scrolled at least one screen height, the second once its last item is in view. Both flags
 * are kept on the activity, so the state persists across scroll callbacks. The listener detaches
 * itself once both are set.
 */
package app.callbacks4;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

public final class EditorialScrollListener extends RecyclerView.OnScrollListener {
    public final EditorialArticleActivity activity;
    public final MerchandizingCampaign campaign;
    public final DisplayMetrics metrics;

    public EditorialScrollListener(EditorialArticleActivity editorialArticleActivity, DisplayMetrics displayMetrics, MerchandizingCampaign merchandizingCampaign) {
        this.activity = editorialArticleActivity;
        this.metrics = displayMetrics;
        this.campaign = merchandizingCampaign;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The scroll offset is compared with the display height in pixels. For example, with
        // heightPixels 2000, an offset of 1999 does not fire and an offset of 2000 does.
        if (!this.activity.scrolledOnePage.get() && recyclerView.computeVerticalScrollOffset() >= this.metrics.heightPixels) {
            EditorialArticleActivity editorialArticleActivity = this.activity;
            editorialArticleActivity.scrolledOnePage.set(true);
            editorialArticleActivity.tracker.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Scroll 1 page", "Article ID", this.campaign.config.campaignId);
        }
        if (!this.activity.reachedBottom.get()) {
            int childCount = this.activity.layoutManager.getChildCount();
            int itemCount = this.activity.layoutManager.getItemCount();
            int findFirstVisibleItemPosition = this.activity.layoutManager.findFirstVisibleItemPosition();
            EditorialArticleActivity editorialArticleActivity2 = this.activity;
            // The bottom counts as reached when the first visible position plus the attached child
            // count covers the item count. For example, first visible 17 with 3 children and 20
            // items gives 20 >= 20.
            if (findFirstVisibleItemPosition + childCount >= itemCount) {
                editorialArticleActivity2.reachedBottom.set(true);
                this.activity.tracker.track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Reach bottom", "Article ID", this.campaign.config.campaignId);
            }
        }
        if (this.activity.scrolledOnePage.get() && this.activity.reachedBottom.get()) {
            // Removing itself once both flags are set stops the offset and layout queries on every
            // later scroll.
            recyclerView.removeOnScrollListener(this);
        }
    }
}
