/*
 * Shows the current user's reviews of a vintage as rows in one section of a host adapter. The
 * reviews list starts empty and is filled from outside under this adapter's monitor, the same lock
 * that getItemCount and onBindViewHolder use to read it. Binding first resets each recycled row.
 * It then fills in the name and badge, the rating, an other-vintage label when vintage is set, the
 * note, and the relative time. It also sets the like state read from the local user-context table,
 * the like and comment counts, and the click listeners.
 */
package app.binders;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import java.util.ArrayList;

import database.DatabaseHelper;
import app.format.TimeFormat;
import app.locale.LocaleProvider;
import app.support.KeyboardHelper;
import app.dalrorel.AdapterHost;

import soltator.web.app.R;

public final class CurrentUserReviewAdapter extends ItemBinder {
    /**
     * Supplies the year for the other-vintage label; while it is null, no review gets that label.
     */
    public Vintage vintage;
    /**
     * Guarded by this adapter's monitor; VintageLogAdapter.setReviews swaps its contents under the
     * same lock.
     */
    public final ArrayList<Review> reviews;
    /**
     * This field and changeListener both hold the same host that is passed to the constructor.
     */
    public final AdapterHost appContext;
    /** Told when the section's rows go. */
    public final AdapterHost changeListener;
    public final FragmentActivity activity;

    /**
     * Looks up its views once when built, so binding only sets values on them.
     */
    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public final TextView alias;

        public final TextView otherVintage;

        public final TextView editComment;

        public final ImageView profileImage;

        public final ImageView ownProfileImage;

        public final ImageView ownFeaturedImage;

        public final ImageView featuredImage;

        public final TextView reviewText;

        public final TextView comments;

        public final CheckBox likes;

        public final TextView daysAgo;

        public final TextView rating;

        public final Guideline guidelineStar;

        public ReviewViewHolder(View view) {
            super(view);
            this.alias = (TextView) this.itemView.findViewById(R.id.alias);
            this.otherVintage = (TextView) this.itemView.findViewById(R.id.other_vintage);
            this.editComment = (TextView) this.itemView.findViewById(R.id.edit_comment_txt);
            this.profileImage = (ImageView) this.itemView.findViewById(R.id.profile_image);
            this.ownProfileImage = (ImageView) this.itemView.findViewById(R.id.own_profile_image);
            this.ownFeaturedImage = (ImageView) this.itemView.findViewById(R.id.own_featured_image_view);
            this.featuredImage = (ImageView) this.itemView.findViewById(R.id.featured_image_view);
            this.reviewText = (TextView) this.itemView.findViewById(R.id.review);
            this.comments = (TextView) this.itemView.findViewById(R.id.comments);
            this.likes = (CheckBox) this.itemView.findViewById(R.id.likes);
            this.itemView.findViewById(R.id.divider);
            this.daysAgo = (TextView) this.itemView.findViewById(R.id.days_ago);
            this.rating = (TextView) this.itemView.findViewById(R.id.rating);
            this.guidelineStar = (Guideline) this.itemView.findViewById(R.id.guideline_star);
        }
    }

    /**
     * The list starts empty, so the section has no rows until reviews are set.
     */
    public CurrentUserReviewAdapter(FragmentActivity fragmentActivity, AdapterHost adapter) {
        super(adapter);
        this.reviews = new ArrayList<>();
        this.appContext = adapter;
        this.changeListener = adapter;
        this.activity = fragmentActivity;
    }

    /**
     * Synchronized so the count matches the list while another thread may be replacing its
     * contents.
     */
    @Override
    public final synchronized int getItemCount() {
        return this.reviews.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ReviewViewHolder recentReviewsViewHolder = new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.current_user_review_item, parent, false));
        // The row click listener is attached once per holder here, not on every bind.
        recentReviewsViewHolder.itemView.setOnClickListener(new CommentFeedClickListener(this, recentReviewsViewHolder));
        return recentReviewsViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Review review;

        ReviewViewHolder recentReviewsViewHolder = (ReviewViewHolder) viewHolder;
        boolean userHasReviewLikeByUser;
        UserContext userReviewLikeUserContext;
        // Only the read is locked, so the position must still fall within the list at this point;
        // the rest of the bind works on the local reference.
        synchronized (this) {
            review = this.reviews.get(position);
        }

        recentReviewsViewHolder.profileImage.setOnClickListener(new com.facebook.d_2(recentReviewsViewHolder, 22));
        recentReviewsViewHolder.ownProfileImage.setOnClickListener(new com.google.android.material.textfield.c_2(recentReviewsViewHolder, 23));
        // The helper fills in the name, badge, avatars, days-ago text and featured images from the
        // review's local id.
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(review.getLocal_id(), recentReviewsViewHolder.alias, recentReviewsViewHolder.profileImage, recentReviewsViewHolder.ownProfileImage, recentReviewsViewHolder.daysAgo, recentReviewsViewHolder.guidelineStar, recentReviewsViewHolder.featuredImage, recentReviewsViewHolder.ownFeaturedImage);
        ReviewViewHelper.setRatingTextAndIcon(recentReviewsViewHolder.rating, review.getRating());
        // Recycled holders keep the last binding's visibility, so the label is reset to GONE
        // first and only shown (0, VISIBLE) below.
        recentReviewsViewHolder.otherVintage.setVisibility(View.GONE);
        if (this.vintage != null) {
            String reviewVintageYearReviewed = review.getReview_vintage().getYear();
            // The label appears only when the review's year is non-empty and differs from the
            // shown vintage's year. For a vintage of 2015 and a review year of 2018 it shows the
            // other-vintage text with 2018, while a year of 2015 or an empty year leaves it
            // hidden.
            if (!this.vintage.getYear().equals(reviewVintageYearReviewed) && !TextUtils.isEmpty(reviewVintageYearReviewed)) {
                recentReviewsViewHolder.otherVintage.setVisibility(View.VISIBLE);
                if ("".equals(reviewVintageYearReviewed)) {
                    recentReviewsViewHolder.otherVintage.setText(this.activity.getString(R.string.unspecified_vintage));
                } else {
                    recentReviewsViewHolder.otherVintage.setText(recentReviewsViewHolder.itemView.getContext().getString(R.string.other_vintage, review.getReview_vintage().getYear()));
                }
            }
        }
        // Reset before the check so a recycled row that last showed a review with a note does not
        // keep showing that text.
        recentReviewsViewHolder.reviewText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(review.getNote())) {
            String note = review.getNote().trim();
            recentReviewsViewHolder.reviewText.setText(note);
            KeyboardHelper.getInstance().attach(recentReviewsViewHolder.reviewText, true);
            // Runs after the other-vintage label's visibility is settled above, since that label
            // is one of the views passed in.
            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(recentReviewsViewHolder.reviewText, recentReviewsViewHolder.rating, recentReviewsViewHolder.otherVintage, recentReviewsViewHolder.ownProfileImage);
            recentReviewsViewHolder.reviewText.setVisibility(View.VISIBLE);
        }
        // Cleared first so a review without a created_at date shows no time left over from an
        // earlier binding.
        recentReviewsViewHolder.daysAgo.setText("");
        if (review.getCreated_at() != null)
            recentReviewsViewHolder.daysAgo.setText(com.soltator.views.TextUtils.getTime(review.getCreated_at(), LocaleProvider.getInstance().getLocale(), recentReviewsViewHolder.itemView.getContext(), TimeFormat.SHORT));
        // Refreshes the activity and its statistics; any exception, including one caused by a
        // missing activity, is swallowed so the row still binds with whatever is loaded.
        try {
            review.getReview_activity().refresh();
            ActivityStatistics stats = review.getReview_activity().getActivityStatistics();
            stats.refresh();
        } catch (Exception e) {
        }
        // The box is checked only when the review's activity has a user context with an id, that
        // id loads a stored user context, and that context has a like id.
        userHasReviewLikeByUser = false;
        if (review.getReview_activity() != null &&
                review.getReview_activity().getUserContext() != null &&
                review.getReview_activity().getUserContext().getId() != null) {
            userReviewLikeUserContext = DatabaseHelper.getUserContextDao().load(review.getReview_activity().getUserContext().getId());
            if ((userReviewLikeUserContext != null) && userReviewLikeUserContext.getLike_id() != null) {
                userHasReviewLikeByUser = true;
            }
        }


        // The old listener is removed before setChecked so restoring the state does not fire the
        // toggle handler from a previous binding.
        recentReviewsViewHolder.likes.setOnCheckedChangeListener(null);
        recentReviewsViewHolder.likes.setChecked(userHasReviewLikeByUser);

        // The counts and the like box need statistics; without them both views turn INVISIBLE,
        // which keeps their space in the layout.
        if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
            recentReviewsViewHolder.likes.setVisibility(View.VISIBLE);
            recentReviewsViewHolder.comments.setVisibility(View.VISIBLE);
            CheckedTagMarker checkedTagMarker = (CheckedTagMarker) recentReviewsViewHolder.likes.getTag();
            ActivityStatistics activityStatistics = review.getReview_activity().getActivityStatistics();
            if (checkedTagMarker != null && activityStatistics.getLikes_count() > 0) {
                activityStatistics.getLikes_count();
            }
            recentReviewsViewHolder.likes.setTag(checkedTagMarker);
            // Counts are formatted with the app's locale, so 3 likes is written with that locale's
            // digits.
            recentReviewsViewHolder.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics.getLikes_count())));
            recentReviewsViewHolder.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics.getLikes_count())));
            // Attached after setChecked, so this listener only hears changes made after binding.
            recentReviewsViewHolder.likes.setOnCheckedChangeListener(new ReviewLikeToggleListener(this, review, activityStatistics, recentReviewsViewHolder));
            recentReviewsViewHolder.comments.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", Integer.valueOf(activityStatistics.getComments_count())));
        } else {
            recentReviewsViewHolder.likes.setVisibility(View.INVISIBLE);
            recentReviewsViewHolder.comments.setVisibility(View.INVISIBLE);
        }

        // The comment feed opens only for a review with an activity id and a rating above 0.
        // Otherwise, the click listener is cleared.
        if (review.getActivityId() != null) {
            View.OnClickListener openCommentFeedListener = new com.stripe.android.view.a_2(11, this, review);
            if (review.getRating() > 0.0f) {
                recentReviewsViewHolder.comments.setOnClickListener(openCommentFeedListener);
            } else {
                recentReviewsViewHolder.comments.setOnClickListener(null);
            }
        } else
            recentReviewsViewHolder.comments.setOnClickListener(null);

        // OR-ing keeps the existing paint flags, and repeating it on a rebind changes nothing once
        // the underline bit is set.
        recentReviewsViewHolder.editComment.setPaintFlags(recentReviewsViewHolder.editComment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        recentReviewsViewHolder.editComment.setOnClickListener(new com.stripe.android.view.g_2(10, this, review));

    }

    /** Tag type stored on the likes checkbox. */
    public static final class CheckedTagMarker {
    }
}
