/*
 * Reacts to the like toggle on a review row by launching a task through FragmentLauncher. The task
 * carries a LikeCompleteCallback holding the new checked state, the review, its statistics and the
 * row holder.
 */
package app.binders;

import android.widget.CompoundButton;

import app.support.FragmentLauncher;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;

public final class ReviewLikeToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final CurrentUserReviewAdapter owner;
  public final Review review;
  public final ActivityStatistics statistics;
  public final CurrentUserReviewAdapter.ReviewViewHolder holder;

  public ReviewLikeToggleListener(CurrentUserReviewAdapter owner, Review review, ActivityStatistics activityStatistics,
      CurrentUserReviewAdapter.ReviewViewHolder holder) {
    this.owner = owner;
    this.review = review;
    this.statistics = activityStatistics;
    this.holder = holder;
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean state) {
    CurrentUserReviewAdapter owner = this.owner;
    Review review = this.review;
    ActivityStatistics statistics = this.statistics;
    CurrentUserReviewAdapter.ReviewViewHolder holder = this.holder;
    // Runs on every checked change, including changes made by setChecked in code. It updates
    // nothing itself; queuing the like or unlike and refreshing the count are left to the
    // callback.
    FragmentLauncher.launch(owner.activity, new LikeCompleteCallback(state, review, statistics, holder));
  }
}
