package feed;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

import app.scanresults.ReviewViewHolder;

/**
 * Click listener of a review's activity; the kind says where. Kind 4: a review row under a scan
 * result (target: the row's holder, value: the review), which opens the review's comments.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ActivityClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                ReviewViewHolder holder = (ReviewViewHolder) target;
                Review review = (Review) value;
                Intent intent = new Intent(holder.activity, CommentFeedActivity.class);
                intent.putExtra("activity_id", review.getActivityId());
                // The same request code as the wine page's own review rows, so the screen that
                // shows them can tell the comment feed's result.
                holder.activity.startActivityForResult(intent, 2004);
                return;
            }
            default:
                return;
        }
    }
}
