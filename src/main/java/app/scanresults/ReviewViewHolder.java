/*
 * Builds and fills one review row. The constructor inflates the layout and wires its child views
 * into a ReviewBinding made of a profile part and a rating summary part. bindReview reloads the
 * review from the local database by its local id, or falls back to the passed object and reports
 * the miss. It then sets the rating, note, other-vintage label, counts, time, click listeners,
 * translate link and divider. The visibility of each optional view is reset before it is decided,
 * because RecyclerView reuses holders across items.
 */
package app.scanresults;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ProfileCommentBinding;
import bindings.SummaryBinding;

import app.callbacks4.ClickHandler;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;

import database.DatabaseHelper;
import app.format.TimeFormat;
import feed.ActivityClickListener;
import app.locale.LocaleProvider;
import reporting.ErrorReporter;
import reviews.ReviewBinding;
import app.support.KeyboardHelper;
import app.support.LanguageHelper;
import dalrorel.ActionClickListener;
import app.ui.DispatchingClickListener;
import viewtools.ViewLookup;

import java.util.Set;

import soltator.web.app.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final TimeFormat style;
    public final AppCompatActivity activity;
    public final ReviewBinding binding;

    /**
     * Each lookup goes through requireView, so a layout missing any of these ids fails here at
     * creation with the id's resource name instead of later during bind. The barrier is looked up
     * only to check that it exists.
     */
    public ReviewViewHolder(BaseActivity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_new, parent, false));
        this.style = TimeFormat.SHORT;
        this.activity = activity;
        View root = itemView;
        requireView(root, R.id.barrier);
        View divider = requireView(root, R.id.divider);
        View profileContent = requireView(root, R.id.profile_comment_content);
        TextView alias = (TextView) requireView(profileContent, R.id.alias);
        TextView comments = (TextView) requireView(profileContent, R.id.comments);
        TextView daysAgo = (TextView) requireView(profileContent, R.id.days_ago);
        ImageView featuredImage = (ImageView) requireView(profileContent, R.id.featured_image_view);
        CheckBox likes = (CheckBox) requireView(profileContent, R.id.likes);
        ImageView profileImage = (ImageView) requireView(profileContent, R.id.profile_image);
        ProfileCommentBinding profileBinding = new ProfileCommentBinding((ConstraintLayout) profileContent, alias, comments,
                daysAgo, featuredImage, likes, profileImage, 5);
        View ratingContent = requireView(root, R.id.rating_and_review_content);
        Guideline guideline = (Guideline) requireView(ratingContent, com.soltator.marketsection.R.id.guideline_star);
        TextView otherVintage = (TextView) requireView(ratingContent, com.soltator.marketsection.R.id.other_vintage);
        ImageView ownFeaturedImage = (ImageView) requireView(ratingContent, com.soltator.marketsection.R.id.own_featured_image_view);
        ImageView ownProfileImage = (ImageView) requireView(ratingContent, com.soltator.marketsection.R.id.own_profile_image);
        TextView rating = (TextView) requireView(ratingContent, com.soltator.marketsection.R.id.rating);
        TextView reviewText = (TextView) requireView(ratingContent, com.soltator.marketsection.R.id.review);
        SummaryBinding summaryBinding = new SummaryBinding((ConstraintLayout) ratingContent, guideline, otherVintage,
                ownFeaturedImage, ownProfileImage, rating, reviewText, 1);
        TextView translate = (TextView) requireView(root, R.id.translate);
        this.binding = new ReviewBinding((ConstraintLayout) root, divider, profileBinding, summaryBinding, translate);
    }

    // Finds a required child view and fails with its resource name when it is missing
    private static View requireView(View parent, int id) {
        View child = ViewLookup.findView(id, parent);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    public final void bindReview(Review review, boolean lastItem, Vintage vintage) {

        // The row is bound from the database copy of the review. Both review and vintage must be
        // non-null, since both are dereferenced on this path.
        Review item = DatabaseHelper.getReviewDao().load(review.getLocal_id());
        // If no row exists for that local id, the vintage id, review id and local id are attached
        // as custom keys and a Throwable is reported. The passed review is then bound instead, so
        // the row still renders.
        if (item == null) {
            ErrorReporter.getInstance().setCustomKey(vintage.getId(), "vintageId");
            ErrorReporter.getInstance().setCustomKey(review.getId(), "reviewId");
            Long retrieveReviewId = review.getLocal_id();
            item = review;
            ErrorReporter.getInstance().setCustomKey(retrieveReviewId, "reviewLocalId");
            ErrorReporter.getInstance().report(new Throwable("Review is null on trying to reload"));
        }

        SummaryBinding m = binding.summaryBinding;

        m.otherVintage.setVisibility(View.GONE);
        if (item.getReview_vintage() != null) {
            String string = item.getReview_vintage().getYear();
            // The label appears only for a non-empty review year that differs from the vintage's
            // year. For example, vintage "2015" with review year "2016" shows "other vintage",
            // while equal years or an empty year keep it hidden. vintage.getYear() must be
            // non-null here.
            if (!vintage.getYear().equals(string) && !TextUtils.isEmpty(string)) {

                m.otherVintage.setVisibility(View.VISIBLE);
                m.otherVintage.setText(this.activity.getString(R.string.other_vintage, item.getReview_vintage().getYear()));
            }
        }

        ReviewViewHelper.setRatingTextAndIcon(m.rating, item.getRating());

        Long retrieveReviewId = review.getLocal_id();
        ProfileCommentBinding pc = binding.profileBinding;
        SummaryBinding s = binding.summaryBinding;
        ReviewViewHelper.setUserNameAndBadgeWithRatingCount(
                retrieveReviewId,
                pc.alias,
                pc.profileImage,
                s.ownProfileImage,
                pc.daysAgo,
                s.guideline,
                pc.featuredImage, s.ownFeaturedImage);

        boolean b;
        if (TextUtils.isEmpty(item.getNote())) {
            m.review.setVisibility(View.GONE);
        } else {
            m.review.setVisibility(View.VISIBLE);
            m.review.setText(item.getNote());

            KeyboardHelper.getInstance().setSelectable(m.review, false);

            // The layout helper runs only when there is note text; with an empty note the review
            // view is simply hidden.
            ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(s.review, s.rating, s.otherVintage, s.ownProfileImage);
        }
        // The like box is checked when the current user's context on this review's activity holds
        // a like id. Its tag starts at DEFAULT_VALUE (0) and is replaced by the real count when
        // statistics exist.
        if (item.getReview_activity() != null && item.getReview_activity().getUserContext() != null
            && item.getReview_activity().getUserContext().getLike_id() != null
        ) {
            b = true;
        } else {
            b = false;
        }
        pc.likes.setChecked(b);
        pc.likes.setTag(DEFAULT_VALUE);
        pc.likes.setVisibility(View.GONE);
        pc.comments.setVisibility(View.GONE);
        // Likes and comments stay hidden without activity statistics. With them, a zero count
        // shows an empty label: 3 likes and 0 comments show "3" and "". The like count is
        // formatted in the app's locale.
        if (item.getReview_activity() != null && item.getReview_activity().getActivityStatistics() != null) {
            pc.likes.setVisibility(View.VISIBLE);
            pc.comments.setVisibility(View.VISIBLE);
            ActivityStatistics activityStatistics = item.getReview_activity().getActivityStatistics();
            int likes = activityStatistics.getLikes_count();
            if (likes > 0) {
                 pc.likes.setText(String.format(LocaleProvider.getInstance().getLocale(), "%d", likes));
            } else {
                pc.likes.setText("");
            }
            pc.likes.setTag(likes);
            int comments = activityStatistics.getComments_count();
            if (comments > 0) {
                pc.comments.setText(String.valueOf(activityStatistics.getComments_count()));
            } else {
                pc.comments.setText("");
            }
            pc.likes.setChecked(b);
        }
        // With no creation time, the days-ago text is left unchanged, which on a reused holder is
        // the previous item's value.
        if (item.getCreated_at() != null) {
             pc.daysAgo.setText(com.soltator.views.TextUtils.getTime(item.getCreated_at(), LocaleProvider.getInstance().getLocale(), this.activity, this.style));
        }
        // Only reviews with an activity id open that activity on tap, and the comments label and
        // the whole row share one listener. The note's movement method and key listener are
        // cleared, leaving no text interaction on it. Otherwise both listeners are cleared, so a
        // reused row keeps no old target.
        if (item.getActivityId() != null) {
            ActivityClickListener clickListener = new ActivityClickListener(4, this, item);
            m.review.setMovementMethod(null);
            m.review.setKeyListener(null);
            pc.comments.setOnClickListener(clickListener);

            itemView.setOnClickListener(clickListener);
        } else {
             pc.comments.setOnClickListener(null);
            itemView.setOnClickListener(null);
        }
        pc.likes.isChecked();
         pc.likes.setOnClickListener(new DispatchingClickListener(24, this, item));

        // Alias and avatar share one handler, so tapping either does the same thing.
        ClickHandler profileClickListener = new ClickHandler(28, this, item);
        pc.alias.setOnClickListener(profileClickListener);
        pc.profileImage.setOnClickListener(profileClickListener);
        binding.translate.setVisibility(View.GONE);
        Set<String> acceptedLanguages = LanguageHelper.getBingLanguages();
        // Translate shows only when LanguageHelper deems the review's language alternate against
        // its accepted set, and only when both the language and the note are non-empty. The link
        // is underlined by OR-ing the underline flag into the existing paint flags.
        if (LanguageHelper.isAlternateLanguage(item.getLanguage(), acceptedLanguages)) {
            if (!TextUtils.isEmpty(item.getLanguage()) && !TextUtils.isEmpty(item.getNote())) {
                binding.translate.setPaintFlags(binding.translate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                binding.translate.setVisibility(View.VISIBLE);
                binding.translate.setOnClickListener(new ActionClickListener(28, this, item));
            }
        }

        // INVISIBLE rather than GONE hides the divider on the last row while keeping its space.
        binding.divider.setVisibility(View.INVISIBLE);
        if (!lastItem) {
            binding.divider.setVisibility(View.VISIBLE);
        }
    }
}
