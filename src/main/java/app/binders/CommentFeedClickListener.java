/*
 * Opens the comment feed for the review in the clicked row. It reads the review from the adapter's
 * shared list while holding the adapter's lock, and starts the feed activity for a result with
 * request code 2004.
 */
package app.binders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

public final class CommentFeedClickListener extends SingleClickListener {
  public final CurrentUserReviewAdapter owner;
  public final CurrentUserReviewAdapter.ReviewViewHolder holder;

  public CommentFeedClickListener(CurrentUserReviewAdapter owner, CurrentUserReviewAdapter.ReviewViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override public final void onSingleClick(View view) {
    Review review;
    Context context;

    CurrentUserReviewAdapter owner = this.owner;
    // appContext converts the holder's adapter position into an index into owner.reviews.
    int position = owner.appContext.getLocalPosition(this.holder.getAdapterPosition());

    synchronized(owner)
    {
      review = owner.reviews.get(position);
    }

    // A review without an activity id has no comment feed, so the click does nothing.
    if (review.getActivityId() != null) {
      context = view.getContext();
      Intent intent = new Intent(context, CommentFeedActivity.class);
      intent.putExtra("activity_id", review.getActivityId());
      owner.activity.startActivityForResult(intent, 2004);
    }
  }
}
