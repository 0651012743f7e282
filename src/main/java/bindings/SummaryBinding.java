package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding that stands for two blocks under one name: the wine page's summary card
 * (layout/summary_tabs_binder: chips over one list) and the rating block of a review row
 * (rating_and_review_content in layout/review_new). Each constructor fills the views of its
 * block; the others stay null.
 */
public final class SummaryBinding implements ViewBinding {
    public final View root;
    public View chipGroup;
    public View criticsChip;
    public View factsChip;
    public TextView header;
    public View highlightsChip;
    public View summaryData;
    public Guideline guideline;
    public TextView otherVintage;
    public ImageView ownFeaturedImage;
    public ImageView ownProfileImage;
    public TextView rating;
    public TextView review;

    public SummaryBinding(CardView root, ChipGroup chipGroup, Chip criticsChip, Chip factsChip, TextView header,
            Chip highlightsChip, RecyclerView summaryData) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.criticsChip = criticsChip;
        this.factsChip = factsChip;
        this.header = header;
        this.highlightsChip = highlightsChip;
        this.summaryData = summaryData;
    }

    /** The last argument is the binding's kind and is not kept. */
    public SummaryBinding(ConstraintLayout root, Guideline guideline, TextView otherVintage,
            ImageView ownFeaturedImage, ImageView ownProfileImage, TextView rating, TextView review, int kind) {
        this.root = root;
        this.guideline = guideline;
        this.otherVintage = otherVintage;
        this.ownFeaturedImage = ownFeaturedImage;
        this.ownProfileImage = ownProfileImage;
        this.rating = rating;
        this.review = review;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
