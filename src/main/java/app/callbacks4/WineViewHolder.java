package app.callbacks4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltator.views.R;

/**
 * Views are looked up once at construction. Any id missing from the inflated layout leaves that
 * field null.
 */
public final class WineViewHolder extends BaseViewHolder {
    public final ImageView bottleImage;
    public final TextView vintageRating;
    public final RatingBar starRating;
    public final TextView ratingCount;
    public final TextView wineName;
    public final TextView wineryName;
    public final View bottleShotContainer;

    public WineViewHolder(View itemView) {
        super(itemView);
        this.bottleImage = itemView.findViewById(R.id.bottle);
        this.vintageRating = itemView.findViewById(R.id.vintage_rating);
        this.starRating = itemView.findViewById(R.id.star_rating);
        this.ratingCount = itemView.findViewById(R.id.rating_count);
        this.wineName = itemView.findViewById(R.id.wine_name);
        this.wineryName = itemView.findViewById(R.id.winery_name);
        this.bottleShotContainer = itemView.findViewById(R.id.perfect_bottle_shot_container);
        // The row is made long-clickable here, whatever the layout sets.
        itemView.setLongClickable(true);
    }
}
