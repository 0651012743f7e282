/*
 * Shows a user's vintages as rows of a rounded-corner wine image plus a rating chip, one row per
 * entry in the given list. A click listener is attached once per holder when it is created. Each
 * bind loads the image with Picasso and sets the chip from the vintage's local review.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;

import java.util.List;

import app.support.ImageUriHelper;

public final class UserVintageAdapter extends RecyclerView.Adapter<UserVintageAdapter.VintageViewHolder>
{
    /**
     * Held by reference; the row count is its size.
     */
    public final List<UserVintage> vintages;
    public final FragmentActivity activity;

    public UserVintageAdapter(List<UserVintage> vintures, FragmentActivity activity) {
        this.vintages = vintures;
        this.activity = activity;
    }

    @Override public final VintageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VintageViewHolder viewHolder = new VintageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upp_part4_detail, parent, false));
        // The listener is tied to the holder rather than a position, so it serves whatever vintage
        // the holder shows later.
        viewHolder.selectableView.setOnClickListener(new com.stripe.android.view.g_2(26, this, viewHolder));
        return viewHolder;
    }

    @Override public final void onBindViewHolder(VintageViewHolder holder, int position) {
        UserVintage vintage = vintages.get(position);

        // Null entries are skipped and nothing is bound for them.
        if (vintage != null) {
            // The image is fitted to the view and center-cropped before the corner transformation,
            // with the square placeholder shown until it arrives.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(ImageUriHelper.getImageUri(vintage));
            request.placeholder(R.drawable.thumbnail_placeholder_square);
            request.fit();
            request.centerCrop();
            com.squareup.picasso.Transformation cornerTransformation = PicassoHelper.transformationCornerRadiusFourteen;
            request.transform(cornerTransformation);
            request.into(holder.wineImage, null);
            // The chip shows the local review's rating, or is cleared when no local review
            // exists.
            if (vintage.getLocal_review() != null) {
                holder.ratingChip.setText(TextUtils.getRatingString(vintage.getLocal_review().getRating()));
            } else {
                holder.ratingChip.setText("");
            }
        }
    }

    @Override public final int getItemCount() {
        return vintages.size();
    }

    public final static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineImage;
        public final Chip ratingChip;
        public final View selectableView;

        public VintageViewHolder(View view) {
            super(view);
            wineImage = view.findViewById(R.id.wine_image);
            ratingChip = view.findViewById(R.id.rating);
            selectableView = view.findViewById(R.id.selectable_view);
        }
    }
}
