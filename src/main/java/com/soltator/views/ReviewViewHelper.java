package com.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import app.format.TimeFormat;
import database.DatabaseHelper;

/**
 * Shows a review in a list row: its rating with a coloured icon, the author line and the note
 * set beside the rating.
 */
public final class ReviewViewHelper {
    private ReviewViewHelper() {
    }

    /**
     * The colour of a rating's icon: ruby from 4, a lighter ruby from 3, smoke below.
     */
    public static ColorStateList getIconTintForRating(float rating) {
        int color;
        if (rating >= 4.0f) {
            color = R.color.ruby_bold;
        } else if (rating >= 3.0f) {
            color = R.color.ruby;
        } else {
            color = R.color.smoke;
        }
        return ColorStateList.valueOf(ContextCompat.getColor(CoreApplication.getInstance(), color));
    }

    /**
     * The icon of a "rate it" button: a small round ruby gradient.
     */
    public static Drawable getGradientDecimalIcon(Context context) {
        GradientDrawable icon = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                ContextCompat.getColor(context, R.color.ruby), ContextCompat.getColor(context, R.color.ruby_bold)});
        icon.setShape(GradientDrawable.OVAL);
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        return icon;
    }

    /**
     * Shows the rating with one decimal ("4.5") after an icon in its colour.
     */
    public static void setRatingTextAndIcon(TextView view, Float rating) {
        float value = rating == null ? 0.0f : rating;
        view.setText(String.format(Locale.getDefault(), "%.1f", value));
        Drawable icon = getGradientDecimalIcon(view.getContext()).mutate();
        icon.setTintList(getIconTintForRating(value));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Starts the note's first line after the rating (and the other-vintage label when it shows),
     * so the note runs on beside them. Measured after layout.
     */
    public static void setReviewTextWithRatingAndVintageOffset(TextView review, TextView rating, TextView otherVintage, View ownProfileImage) {
        review.post(() -> {
            int offset = rating.getWidth();
            if (otherVintage != null && otherVintage.getVisibility() == View.VISIBLE) {
                offset += otherVintage.getWidth();
            }
            if (ownProfileImage != null && ownProfileImage.getVisibility() == View.VISIBLE) {
                offset += ownProfileImage.getWidth();
            }
            SpannableString text = new SpannableString(review.getText());
            text.setSpan(new LeadingMarginSpan.Standard(offset, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            review.setText(text);
        });
    }

    /**
     * Fills the author line of the stored review: the author's alias with their ratings count,
     * when the review was written, the author's picture and the featured badge. The current
     * user's own reviews show the own picture and badge views instead of the others'. A review
     * or author missing locally leaves the line empty.
     */
    public static void setUserNameAndBadgeWithRatingCount(Long reviewLocalId, TextView alias, ImageView profileImage,
            ImageView ownProfileImage, TextView daysAgo, Guideline guideline, ImageView featuredImage, ImageView ownFeaturedImage) {
        Review review = reviewLocalId == null ? null : DatabaseHelper.getReviewDao().load(reviewLocalId);
        User user = review == null || review.getUserId() == null ? null : DatabaseHelper.getUserDao().load(review.getUserId());
        Context context = alias.getContext();
        if (user == null) {
            alias.setText(null);
            daysAgo.setText(null);
            for (ImageView image : new ImageView[]{profileImage, ownProfileImage, featuredImage, ownFeaturedImage}) {
                if (image != null) {
                    image.setVisibility(View.GONE);
                }
            }
            return;
        }
        Integer count = user.getUserStatistics() == null ? null : user.getUserStatistics().getRatings_count();
        if (count != null && count > 0) {
            alias.setText(context.getString(R.string.alias_with_ratings_count, user.getAlias(),
                    context.getResources().getQuantityString(R.plurals.x_ratings, count, count)));
        } else {
            alias.setText(user.getAlias());
        }
        daysAgo.setText(TextUtils.getTime(review.getCreated_at(), Locale.getDefault(), context, TimeFormat.SHORT));

        boolean own = user.getId() != null && user.getId() == CoreApplication.getUserId();
        ImageView picture = own ? ownProfileImage : profileImage;
        ImageView otherPicture = own ? profileImage : ownProfileImage;
        if (otherPicture != null) {
            otherPicture.setVisibility(View.GONE);
        }
        if (picture != null) {
            picture.setVisibility(View.VISIBLE);
            if (user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) {
                Picasso.get().load(user.getWineImage().getVariation_small_square())
                        .transform(PicassoHelper.profileImageTransformation)
                        .placeholder(PicassoHelper.getUserPlaceholderImage())
                        .into(picture);
            } else {
                picture.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
            }
        }
        boolean featured = Boolean.TRUE.equals(user.getIs_featured());
        if (featuredImage != null) {
            featuredImage.setVisibility(featured && !own ? View.VISIBLE : View.GONE);
        }
        if (ownFeaturedImage != null) {
            ownFeaturedImage.setVisibility(featured && own ? View.VISIBLE : View.GONE);
        }
    }
}
