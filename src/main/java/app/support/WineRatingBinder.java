/*
 * Binds the wishlist toggle and the rate button of a wine screen. bindButtons attaches click
 * handlers: the toggle adds or removes the vintage through WishlistToggle and tracks the action,
 * and the rate button gets a handler built with this binder and the listener. updateRatingButton
 * picks the button's text, icon and colors from the user's review of this vintage or, failing
 * that, their best-matching review of the same wine, and tells the host what to show. It leaves
 * rating, noLocalReview and hasRatingDisplay set for later reads, and syncs the toggle's
 * visibility and checked state.
 */
package app.support;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ToggleButton;

import analytics.Analytics;
import app.binders.VintageDetailsLoader;
import app.compat.CallbackDispatcher;
import database.DatabaseHelper;
import app.databinding.OverrideTweaksBinding;
import com.google.android.material.button.MaterialButton;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.views.ReviewViewHelper;

import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;

import soltator.web.app.R;

public final class WineRatingBinder {

    /**
     * Set by updateRatingButton to the local review's rating, or to the other review's rating when
     * that is offered for rating again; it stays null when the shown rating is for another vintage
     * year or nothing is rated.
     */
    public Float rating;
    /**
     * True when the button shows an existing rating rather than the add-your-rating prompt.
     */
    public boolean hasRatingDisplay;
    /**
     * False only when the passed user vintage has a local review with a user id.
     */
    public boolean noLocalReview;


    public final void bindButtons(OverrideTweaksBinding binding, UserVintage userVintage, Vintage vintage, Long wineId, VintageDetailsLoader.Listener listener) {
        ((ToggleButton) binding.wishlistButton).setOnClickListener(new SingleClickListener(500L) {
            @Override
            public void onSingleClick(View v) {
                boolean checked;
                // the check change has already happened so the opposite of the current state
                UserVintage userVintageToToggle = userVintage;
                // Unchecked at this point means the tap is a removal.
                if (!((ToggleButton) binding.wishlistButton).isChecked()) {

                    // Looks for this user's row for this vintage that carries a wishlist
                    // timestamp, so that row is the one toggled off.
                    org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao().queryBuilder();
                    org.greenrobot.greendao.Property userIdProperty = UserVintageDao.Properties.User_id;
                    org.greenrobot.greendao.query.WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) userIdProperty.eq(CoreApplication.getUserId());
                    org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                    org.greenrobot.greendao.Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
                    query.where(userCondition, new org.greenrobot.greendao.query.WhereCondition[]{vintageIdProperty.eq(vintage.getId()), wishlistedAtProperty.isNotNull()});
                    // With no match, userVintageToToggle keeps the passed userVintage, which may
                    // be null.
                    if (query.count() > 0L) {
                        org.greenrobot.greendao.query.QueryBuilder singleQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition.PropertyCondition singleUserCondition = (WhereCondition.PropertyCondition) userIdProperty.eq(CoreApplication.getUserId());
                        singleQuery.where(singleUserCondition, new org.greenrobot.greendao.query.WhereCondition[]{vintageIdProperty.eq(vintage.getId()), wishlistedAtProperty.isNotNull()});
                        singleQuery.limit(1);
                        userVintageToToggle = (UserVintage) singleQuery.unique();
                    }


                    // With no row at all nothing is synced, but the toggle is still forced
                    // unchecked.
                    if (userVintageToToggle != null) {
                        final WishlistToggle wishlistToggle = new WishlistToggle(userVintageToToggle);
                        wishlistToggle.syncWishlist();
                    }

                    ((ToggleButton) binding.wishlistButton).setChecked(false);
                    checked = false;
                } else {
                    final WishlistToggle wishlistToggle = new WishlistToggle(vintage, wineId, true);
                    wishlistToggle.syncWishlist();

                    ((ToggleButton) binding.wishlistButton).setChecked(true);

                    checked = true;
                }

                // checked mirrors the branch taken, so the event says Add or Remove per tap.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", checked ? "Add" : "Remove");
            }
        });


        ((MaterialButton) binding.rateButton).setMaxWidth(Integer.MAX_VALUE);
        ((MaterialButton) binding.rateButton).setOnClickListener(new com.stripe.android.view.a_2(22, this, listener));
    }

    /**
     * noLocalReview and rating are reset first, so values from an earlier call never carry over.
     */
    public final void updateRatingButton(OverrideTweaksBinding binding, UserVintage userVintage, Vintage vintage, CallbackDispatcher host) {
        Float vintageRating = null;
        Float winePageRating = null;
        String lastVintage = null;

        noLocalReview = true;

        rating = null;
        if (userVintage != null) {
            Review localReview = userVintage.getLocal_review();
            // A local review without a user id is treated as no review at all.
            localReview = localReview != null && localReview.getUserId() != null ? localReview : null;
            if (localReview != null) {
                vintageRating = localReview.getRating();
                rating = vintageRating;
                noLocalReview = false;
            }
        }


        // The fallback query runs only when no local rating was found.
        if (vintage != null && vintageRating == null) {
            Review review = null;
            long wineId = vintage.getWine_id();
            long vintageId = vintage.getId();
            long userId = CoreApplication.getUserId();
            org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getReviewDao().queryBuilder();
            query.where(ReviewDao.Properties.UserId.eq(userId), new org.greenrobot.greendao.query.WhereCondition[0]);
            org.greenrobot.greendao.Property vintageIdProperty = VintageDao.Properties.Id;
            // The join to the vintage table limits the query to reviews of any vintage of the same
            // wine, not only this one.
            query.join(ReviewDao.Properties.VintageId, Vintage.class, vintageIdProperty).where(VintageDao.Properties.Wine_id.eq(wineId));
            query.limit(1);
            // reviews of this exact vintage first, then the newest ones
            String ordering = new StringBuilder("CASE WHEN J1.").append(vintageIdProperty.columnName).append(" = ").append(vintageId).append(" THEN 1 ELSE 2 END, T.").append(ReviewDao.Properties.Created_at.columnName).append(" DESC").toString();
            // J1 and T are the greenDAO aliases for the joined vintage and the review table. For
            // example, an older review of this vintage beats a newer review of another vintage,
            // since its CASE key 1 sorts before 2.
            query.orderRaw(ordering);
            List<Review> reviews = query.list();
            if (!reviews.isEmpty()) {
                review = reviews.get(0);
            }
            if (review != null) {
                lastVintage = review.getReview_vintage().getYear();
                // lastVintage is kept only when it names a year different from this vintage's, so
                // a review of the current vintage never counts as a past one.
                if (TextUtils.isEmpty(lastVintage) || lastVintage.equals(vintage.getYear())) {
                    lastVintage = null;
                }

                winePageRating = review.getRating();
            }
        }

        ((MaterialButton) binding.rateButton).setIconTint(null);
        // Zero counts as no rating on both sides, e.g. a local rating of 0 with no fallback review
        // shows the add prompt.
        if ((rating == null || rating == 0) && (winePageRating == null || winePageRating == 0)) {
            ((MaterialButton) binding.rateButton).setText(R.string.add_your_rating);
            ((MaterialButton) binding.rateButton).setIcon(ReviewViewHelper.getGradientDecimalIcon(((MaterialButton) binding.rateButton).getContext()));
            ((MaterialButton) binding.rateButton).setStrokeColorResource(R.color.smoke);
            hasRatingDisplay = false;
            if (host != null) {
                host.showUserRating(null, null, false);
            }
        } else {
            hasRatingDisplay = true;
            ((MaterialButton) binding.rateButton).setIcon(ReviewViewHelper.getGradientDecimalIcon(((MaterialButton) binding.rateButton).getContext()));
            // The rating belongs to another vintage year, so the button invites rating this
            // vintage and the host shows the old rating with its year.
            if (!TextUtils.isEmpty(lastVintage) && winePageRating != null && winePageRating != 0) {
                if (!TextUtils.isEmpty(vintage.getYear())) {
                    ((MaterialButton) binding.rateButton).setText(((MaterialButton) binding.rateButton).getContext().getString(R.string.rate_vintage, vintage.getYear()));
                } else {
                    ((MaterialButton) binding.rateButton).setText(R.string.rate_again);
                }
                if (host != null) {
                    host.showUserRating(winePageRating, lastVintage, false);
                }
            } else {
                // Prefers the local rating unless it is null or zero, e.g. rating null with
                // winePageRating 4.0 gives 4.0.
                Float yourRating = rating == null || rating == 0 ? winePageRating : rating;
                // Here yourRating came from the query for a review of the same year or with no
                // year, so the button offers rate again and rating takes that value.
                if (noLocalReview) {
                    ((MaterialButton) binding.rateButton).setText(R.string.rate_again);
                    rating = yourRating;
                    if (host != null) {
                        host.showUserRating(yourRating, null, false);
                    }
                } else {
                    // With a local review the button shows the rating in text and tints the icon
                    // and stroke by its value; the host only learns that the current vintage is
                    // rated.
                    String rateAgainText = ((MaterialButton) binding.rateButton).getContext().getString(R.string.you_rated_current_vintage, yourRating);
                    ColorStateList ratingColor = ReviewViewHelper.getIconTintForRating(yourRating);
                    ((MaterialButton) binding.rateButton).setIconTint(ratingColor);
                    ((MaterialButton) binding.rateButton).setStrokeColor(ratingColor);
                    ((MaterialButton) binding.rateButton).setText(rateAgainText);
                    if (host != null) {
                        host.showUserRating(null, null, true);
                    }
                }
            }
        }
        ((HorizontalScrollView) binding.scrollView).setVisibility(View.VISIBLE);


        // The toggle appears only with a vintage, since the wishlist click handler reads its id.
        if (vintage == null) {
            ((ToggleButton) binding.wishlistButton).setVisibility(View.GONE);
        } else {
            ((ToggleButton) binding.wishlistButton).setVisibility(View.VISIBLE);
        }

        // The checked state is set last, from WishlistHelper, so the toggle matches stored data
        // after every update.
        boolean isWishlisted = WishlistHelper.isWishlisted(userVintage, vintage);
        ((ToggleButton) binding.wishlistButton).setChecked(isWishlisted);
    }

}
