/*
 * Defines the view holder for a market band row. It looks up the title, the bubbles view, the
 * backdrop and the inner list by id once per inflated row, and sets the inner list to scroll
 * sideways. Binders can then fill the row without searching the view tree again.
 */
package app.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.BubblesTextureView;

import soltator.web.app.R;

/** A market band row (market_band_base_layout): its bubbles backdrop, title and horizontal list. */
public final class MarketBandBinder {
    /**
     * The class has no instances and only groups the nested holder.
     */
    private MarketBandBinder() {
    }

    public static final class BandViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final BubblesTextureView bubbles;
        public final View backdrop;
        public final RecyclerView list;

        /**
         * The given view must contain all four ids; band_list in particular, since it is used
         * right away.
         */
        public BandViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.band_title);
            bubbles = itemView.findViewById(R.id.band_bubbles);
            backdrop = itemView.findViewById(R.id.band_backdrop);
            list = itemView.findViewById(R.id.band_list);
            // The layout is horizontal and not reversed. It is set once, when the holder is made,
            // so rebinding a recycled row keeps the same layout manager.
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
