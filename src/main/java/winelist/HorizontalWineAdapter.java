/*
 * Binds one market band's row from a Host that supplies its texts, colours, images, click listener
 * and card adapter. attach reads the host again on every call and writes each part into the
 * ViewHolder. The ViewHolder's list is set up once to scroll horizontally, and the band's wine
 * cards come from the host's WineCardAdapter.
 */
package winelist;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;
import com.squareup.picasso.Picasso;

import widgets.WineCardAdapter;

/**
 * Fills a market band's row (layout market_band_base_layout) from the band: its title, subtitle,
 * image and description over a horizontal list of the band's wine cards.
 */
public final class HorizontalWineAdapter {

    /** What a band shows in its row; null or 0 leaves the part out. */
    public interface Host {
        /**
         * This is the adapter placed in the row's horizontal list.
         */
        WineCardAdapter getWidget();

        String getTitle();

        String getSubtitle();

        Uri getImageUri();

        Uri getSecondaryImageUri();

        View.OnClickListener getImageClickListener(ImageView imageView);

        String getDescription();

        int getBackgroundColor();

        int getTextColor();

        /**
         * 0 means there is no placeholder drawable.
         */
        int getPlaceholderRes();

        boolean isHighlighted();

        View.OnClickListener getSecondaryImageClickListener(ImageView imageView);

        BubblesTextureView.Scheme getScheme();
    }

    public final Host host;

    public HorizontalWineAdapter(Host host) {
        this.host = host;
    }

    /** Shows the band in the holder's views and its wine cards in the holder's list. */
    public void attach(ViewHolder holder) {
        // A null text hides its view. Any other text, even an empty one, shows it.
        show(holder.title, host.getTitle());
        show(holder.subtitle, host.getSubtitle());
        show(holder.description, host.getDescription());
        // A colour of 0 keeps the layout's text colours. Any other value is applied to all three
        // texts alike.
        if (host.getTextColor() != 0) {
            holder.title.setTextColor(host.getTextColor());
            holder.subtitle.setTextColor(host.getTextColor());
            holder.description.setTextColor(host.getTextColor());
        }
        // A background colour of 0 leaves the row's background as it is.
        if (host.getBackgroundColor() != 0) {
            holder.itemView.setBackgroundColor(host.getBackgroundColor());
        }
        Uri imageUri = host.getImageUri();
        // There are three cases. With a URI, Picasso loads it and shows the placeholder meanwhile
        // if one is given. Without a URI, the placeholder alone is shown. With neither, the image
        // is hidden.
        if (imageUri != null) {
            holder.image.setVisibility(View.VISIBLE);
            if (host.getPlaceholderRes() != 0) {
                Picasso.get().load(imageUri).placeholder(host.getPlaceholderRes()).into(holder.image);
            } else {
                Picasso.get().load(imageUri).into(holder.image);
            }
        } else if (host.getPlaceholderRes() != 0) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageResource(host.getPlaceholderRes());
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The host builds the listener for this image view. A null listener removes any listener
        // set earlier.
        holder.image.setOnClickListener(host.getImageClickListener(holder.image));
        holder.recyclerView.setAdapter(host.getWidget());
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** A band's row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final TextView description;
        public final ImageView image;
        public final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.band_title);
            subtitle = itemView.findViewById(R.id.band_subtitle);
            description = itemView.findViewById(R.id.band_description);
            image = itemView.findViewById(R.id.band_image);
            recyclerView = itemView.findViewById(R.id.band_list);
            // Lays the band's cards out in a single row scrolling left to right.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
