/*
 * Runs after the launched task succeeds. It queues a like or an unlike for the review's activity,
 * then refreshes the statistics and writes the new like count into the row. The unlike is skipped
 * when the review has no activity object, but the count is still refreshed.
 */
package app.binders;

import app.locale.LocaleProvider;
import app.support.FragmentLauncher;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

public final class LikeCompleteCallback implements FragmentLauncher.TaskCallback {
  public final boolean liked;
  public final Review review;
  public final ActivityStatistics statistics;
  public final CurrentUserReviewAdapter.ReviewViewHolder holder;

  public LikeCompleteCallback(boolean liked, Review review, ActivityStatistics statistics,
      CurrentUserReviewAdapter.ReviewViewHolder holder) {
    this.liked = liked;
    this.review = review;
    this.statistics = statistics;
    this.holder = holder;
  }

  @Override public final void onSuccess() {
    boolean liked = this.liked;
    Review review = this.review;
    ActivityStatistics statistics = this.statistics;
    CurrentUserReviewAdapter.ReviewViewHolder holder = this.holder;

    // liked holds the toggle's checked state, captured when the change happened.
    if (liked) {
      Long activityId = review.getActivityId();
      ActivityLikeWorker.enqueue(activityId);
    }
    else {
      Activity activity = review.getReview_activity();
      // An unlike needs the review's activity object; without one nothing is queued.
      if (activity != null) {
        ActivityUnlikeWorker.enqueue(activity, activity.getId(), null);
      }
    }

    statistics.refresh();
    // %d is formatted with the app's locale, so the digits follow that locale rather than the
    // device default.
    holder.likes.setText(
        String.format(LocaleProvider.getInstance().getLocale(), "%d", statistics.getLikes_count())
    );
  }
}
