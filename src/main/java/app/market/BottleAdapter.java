/*
 * Feeds a grid of at most four bottle slots from a subclass that supplies the total count and, for
 * each index, an image address, a bottle count and a vintage. getItemCount caps the rows at four.
 * onBindViewHolder either fills a slot with its bottle image and count or, when more than four
 * bottles exist, turns the fourth slot into a "+N" overflow label. Images are loaded into recycled
 * holders with Picasso, so any pending request is cancelled before each bind.
 */
package app.market;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.support.ImageTransforms;

public abstract class BottleAdapter extends RecyclerView.Adapter<BottleAdapter.BottleViewHolder> {

    public final Context context;

    public BottleAdapter(FragmentActivity context) {

        super();

        this.context = context;
    }

    /**
     * Total number of bottles. It may exceed the four rows shown, and it drives both the row cap
     * and the overflow count.
     */
    public abstract int getBottleCount();

    /**
     * Image address for index i. Returning null leaves the placeholder in place.
     */
    public abstract Uri getBottleUri(int i);

    public abstract int getBottleCountAt(int i);

    /**
     * A null vintage skips image loading, so the slot keeps the placeholder but still shows its
     * count.
     */
    public abstract VintageBackend getVintage(int i);

    /**
     * Called from every non-overflow bind, so it runs once per bound slot rather than once per
     * data change.
     */
    public abstract void updateFooter();

    @Override
    public void onBindViewHolder(BottleViewHolder holder, int position) {

        // Rows are recycled, so every optional view is hidden and the image is reset before
        // binding. Otherwise a slot would keep the overflow label or count of its previous
        // position.
        holder.countText.setVisibility(View.GONE);
        holder.unavailableImage.setVisibility(View.GONE);
        holder.extraText.setVisibility(View.GONE);
        // Cancelling stops a slow earlier load for another position from landing in this recycled
        // view after the new image is set.
        com.squareup.picasso.Picasso.get().cancelRequest(holder.bottleImage);
        holder.bottleImage.setImageResource(R.drawable.thumbnail_placeholder_square);
        // Overflow applies only to index 3, the last of the four rows. With 6 bottles, remaining =
        // 6 - 4 + 1 = 3, so the slot reads "+3": the bottle it replaces plus the two never shown.
        // With exactly 4 bottles, the fourth slot is a normal bottle.
        if (position == 3 && getBottleCount() > 4) {
            // The last slot shows how many bottles are not displayed
            int remaining = getBottleCount() - 4 + 1;
            holder.extraText.setText("+" + remaining);
            holder.extraText.setVisibility(View.VISIBLE);
            holder.bottleImage.setImageResource(R.drawable.rounded_gray_background);
        } else {
            if (getVintage(position) != null) {
                Uri imageUri = getBottleUri(position);
                if (imageUri != null) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUri);
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    // fit() defers sizing until the view is measured, and centerCrop then fills
                    // the square slot.
                    request.fit();
                    request.centerCrop();
                    request.transform(ImageTransforms.getTransformations());
                    request.into(holder.bottleImage, null);
                }
            }
            updateFooter();
            holder.countText.setText(String.valueOf(getBottleCountAt(position)));
            holder.countText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final BottleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BottleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_bottle_item, parent, false));
    }

    @Override
    public final int getItemCount() {

        // Fewer than four bottles give fewer rows and never an overflow label.
        return Math.min(getBottleCount(), 4);
    }

    /**
     * Looks up the four child views once per inflated row, so binds do not repeat findViewById.
     * Field initializers run after super(itemView), so itemView is already set.
     */
    public static final class BottleViewHolder extends RecyclerView.ViewHolder {

        public final ImageView bottleImage = itemView.findViewById(R.id.bottle_image_view);
        public final TextView countText = itemView.findViewById(R.id.bottle_count_text_view);
        public final ImageView unavailableImage = itemView.findViewById(R.id.vintage_unavailable_image_view);
        public final TextView extraText = itemView.findViewById(R.id.extra_bottles_text_view);

        public BottleViewHolder(final View itemView) {

            super(itemView);
        }
    }
}
