/*
 * Handles clicks on one my-wines row: each click looks up the row's vintage's local review, then
 * either opens the comment feed directly (kind 1) or builds a popup menu and reveals its entries.
 * The popup's edit entry reuses the row's action button, and every other entry goes through
 * openComments, which is the single place that checks the review before starting the feed.
 */
package app.dalrorel;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import app.callbacks4.WineViewHolder;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

import soltator.web.app.R;

/**
 * The my-wines row's review menu (kind 0): offers editing the review and its comments, as far as
 * the row has a review that is posted. The likes count (kind 1) opens the review's comment feed.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final MyWinesAdapter adapter;
    public final WineViewHolder holder;
    /**
     * 1 means the likes count was tapped; any other value shows the popup menu.
     */
    public final int kind;

    public MenuClickListener(MyWinesAdapter adapter, WineViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The review is read at click time, so it reflects the row's current vintage, and it may
        // be null.
        Review review = MyWinesAdapter.loadVintageForHolder(holder).getLocal_review();
        if (kind == 1) {
            openComments(review);
            return;
        }
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        popup.inflate(R.menu.wine_list_item_menu);
        if (review != null) {
            adapter.setMenuItemVisible(R.id.menu_edit_review, popup.getMenu());
            if (review.getActivityId() != null) {
                adapter.setMenuItemVisible(R.id.menu_comments, popup.getMenu());
            }
        }
        // The handler always returns true, so it consumes every menu choice.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_edit_review) {
                // Editing goes through the action button's own click handling rather than starting
                // a screen here.
                holder.actionButton.performClick();
            } else {
                openComments(review);
            }
            return true;
        });
        popup.show();
    }

    /**
     * With no review, or a review without an activity id (not posted), this returns without
     * starting anything, so a null review from either caller ends here.
     */
    public void openComments(Review review) {
        if (review == null || review.getActivityId() == null) {
            return;
        }
        Intent intent = new Intent(adapter.activity, CommentFeedActivity.class);
        intent.putExtra("activity_id", review.getActivityId());
        // The likes total is added only when both the review activity and its statistics exist;
        // otherwise the extra is left out.
        if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
            intent.putExtra("total_likes", review.getReview_activity().getActivityStatistics().getLikes_count());
        }
        adapter.activity.startActivity(intent);
    }
}
