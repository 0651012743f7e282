/*
 * Inflates the wine page layout without a parent and looks up each view by id once, in the
 * constructor, keeping them in final fields. The constructor is private, so inflate is the only
 * way to get an instance. The bottom bar's rating row is wrapped in an OverrideTweaksBinding whose
 * root is the bottom bar view, while that row's buttons and scroll view are looked up from the
 * page root. getRoot hands the inflated view to the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.BottleImageView;

import soltator.web.app.R;

/**
 * View binding of the wine page (R.layout.activity_vintage_details): its sections' list, the
 * bottle and photo, the community rating, the user's own rating, the actions and the loading and
 * reveal overlays.
 */
public final class VintageDetailsBinding implements ViewBinding {
    /**
     * The inflated layout's top view; every other field is looked up beneath it.
     */
    public final View root;
    public final RecyclerView recyclerView;
    public final View contentContainer;
    public final View contentPrimary;
    public final View contentSecondary;
    public final BottleImageView bottleImage;
    public final ImageView photo;
    public final View ratingSection;
    public final View ratingPlaceholder;
    public final View ratingContainer;
    public final TextView ratingAverageText;
    public final RatingBar ratingBar;
    public final ImageView ratingIcon;
    public final TextView ratingCountText;
    public final View ratingCountPlaceholder;
    public final View noRatingView;
    public final TextView ratingHint;
    public final View ratePrompt;
    public final View rateButton;
    public final View userRatingContainer;
    public final ImageView userAvatar;
    public final TextView userRatingLabel;
    public final TextView userRatingValue;
    public final View primaryAction;
    public final View secondaryAction;
    public final View revealView;
    public final View loadingOverlay;
    public final ContentLoadingProgressBar loadingView;
    public final View bottomBar;
    /** The rating row in the bottom bar. */
    public final OverrideTweaksBinding bottomRatingView;

    /**
     * Each field holds what findViewById returns for its id under root, which is null when the
     * inflated layout has no view with that id.
     */
    private VintageDetailsBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.recycler_view);
        contentContainer = root.findViewById(R.id.content_container);
        contentPrimary = root.findViewById(R.id.content_primary);
        contentSecondary = root.findViewById(R.id.content_secondary);
        // The field's declared type fixes the cast, so a view of another class under that id
        // throws ClassCastException here, while the binding is built.
        bottleImage = root.findViewById(R.id.bottle_image);
        photo = root.findViewById(R.id.photo);
        ratingSection = root.findViewById(R.id.rating_section);
        ratingPlaceholder = root.findViewById(R.id.rating_placeholder);
        ratingContainer = root.findViewById(R.id.rating_container);
        ratingAverageText = root.findViewById(R.id.rating_average_text);
        ratingBar = root.findViewById(R.id.rating_bar);
        ratingIcon = root.findViewById(R.id.rating_icon);
        ratingCountText = root.findViewById(R.id.rating_count_text);
        ratingCountPlaceholder = root.findViewById(R.id.rating_count_placeholder);
        noRatingView = root.findViewById(R.id.no_rating_view);
        ratingHint = root.findViewById(R.id.rating_hint);
        ratePrompt = root.findViewById(R.id.rate_prompt);
        rateButton = root.findViewById(R.id.rate_button);
        userRatingContainer = root.findViewById(R.id.user_rating_container);
        userAvatar = root.findViewById(R.id.user_avatar);
        userRatingLabel = root.findViewById(R.id.user_rating_label);
        userRatingValue = root.findViewById(R.id.user_rating_value);
        primaryAction = root.findViewById(R.id.primary_action);
        secondaryAction = root.findViewById(R.id.secondary_action);
        revealView = root.findViewById(R.id.reveal_view);
        loadingOverlay = root.findViewById(R.id.loading_overlay);
        loadingView = root.findViewById(R.id.loading_view);
        bottomBar = root.findViewById(R.id.bottom_bar);
        // Comes after bottomBar's lookup because that view becomes the row's root; the row's three
        // views are searched from the page root, not from inside the bottom bar.
        bottomRatingView = new OverrideTweaksBinding(bottomBar, root.findViewById(R.id.bottom_rate_button),
                root.findViewById(R.id.wishlist_button), root.findViewById(R.id.bottom_rating_scroll));
    }

    /**
     * With no parent and attachToRoot false, the root's layout parameters from the XML are not
     * applied, and the view is not in any hierarchy until the caller adds it.
     */
    public static VintageDetailsBinding inflate(LayoutInflater inflater) {
        return new VintageDetailsBinding(inflater.inflate(R.layout.activity_vintage_details, null, false));
    }

    /**
     * The same view that inflate created, not a copy.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
