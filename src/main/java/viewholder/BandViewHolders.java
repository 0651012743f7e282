/*
 * Holds the views of one market band row. They are looked up once, when the holder is made, so
 * binding a row does not search its hierarchy again.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

/**
 * The holders of the market's band rows.
 */
public final class BandViewHolders {
    private BandViewHolders() {
    }

    /** A band: its icon and title over a horizontal list of wines. */
    public static final class BandHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final RecyclerView recyclerView;

        public BandHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.band_icon);
            title = itemView.findViewById(R.id.band_title);
            recyclerView = itemView.findViewById(R.id.band_list);
            // Lays the band's wines out in a single row scrolling left to right. No adapter is set
            // here.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
