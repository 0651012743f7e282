/*
 * Holds the views of one wine row, looked up by id once when the holder is built, so binding code
 * can reuse them for every item. The fields cover the bottle image and shot container, the
 * ratings, the wine and winery names, and the controls of the my-wines row. The row is also made
 * long-clickable.
 */
package app.callbacks4;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltator.views.R;

public final class WineViewHolder extends BaseViewHolder {
    public final ImageView bottleImage;
    public final TextView vintageRating;
    public final RatingBar starRating;
    public final TextView ratingCount;
    public final TextView wineName;
    public final TextView wineryName;
    public final View bottleShotContainer;
    // The my-wines row (wine_list_item): cellar count, review likes and comments, selection and
    // the row's buttons.
    public final TextView cellarCountView;
    public final TextView likesCountView;
    public final TextView commentsCountView;
    public final CheckBox checkBox;
    public final View primaryButton;
    public final View secondaryButton;
    public final View toggleView;
    public final View menuView;
    public final View overflowButton;
    public final View actionButton;
    public final View editReviewButton;

    public WineViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for any id that the inflated layout lacks, so a field stays
        // null when this holder wraps a row without that view.
        this.bottleImage = itemView.findViewById(R.id.bottle);
        this.vintageRating = itemView.findViewById(R.id.vintage_rating);
        this.starRating = itemView.findViewById(R.id.star_rating);
        this.ratingCount = itemView.findViewById(R.id.rating_count);
        this.wineName = itemView.findViewById(R.id.wine_name);
        this.wineryName = itemView.findViewById(R.id.winery_name);
        this.bottleShotContainer = itemView.findViewById(R.id.perfect_bottle_shot_container);
        this.cellarCountView = itemView.findViewById(R.id.cellar_count);
        this.likesCountView = itemView.findViewById(R.id.likes_count);
        this.commentsCountView = itemView.findViewById(R.id.comments_count);
        this.checkBox = itemView.findViewById(R.id.check_box);
        this.primaryButton = itemView.findViewById(R.id.primary_button);
        this.secondaryButton = itemView.findViewById(R.id.secondary_button);
        this.toggleView = itemView.findViewById(R.id.toggle);
        this.menuView = itemView.findViewById(R.id.menu);
        this.overflowButton = itemView.findViewById(R.id.overflow_button);
        this.actionButton = itemView.findViewById(R.id.action_button);
        this.editReviewButton = itemView.findViewById(R.id.edit_review_button);
        // This only enables long presses on the row; no long-click listener is set here.
        itemView.setLongClickable(true);
    }
}
