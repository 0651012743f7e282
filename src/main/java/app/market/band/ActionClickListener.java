package app.market.band;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;

import app.dalrorel.WineListAdapter;
import dalrorel.BandResultList;
import loader.ResultCallback;
import market.BaseBandAdapter;
import viewholder.BandViewHolders;

/**
 * A market band whose one row is a titled horizontal list of wines. Its item is an ActionItem
 * holding that list, which the subclass loads off the main thread.
 */
public abstract class ActionClickListener extends BaseBandAdapter<Object, BandViewHolders.BandHolder> {
    public final FragmentActivity activity;

    public ActionClickListener(WineListAdapter parent, FragmentActivity activity) {
        super(parent);
        this.activity = activity;
    }

    /** Blocking: loads the band and hands its item (an ActionItem) to the callback, or an error. */
    public abstract void loadItems(ResultCallback resultCallback) throws IOException;

    public abstract BubblesTextureView.Scheme getScheme();

    public abstract String getTitle();

    public abstract Uri getImageUri();

    public abstract int getIconRes();

    public abstract int getPlaceholderRes();

    @Override
    public BandViewHolders.BandHolder onCreateViewHolder(ViewGroup parent) {
        return new BandViewHolders.BandHolder(inflateCard(parent, R.layout.market_band));
    }

    @Override
    public void onBind(BandViewHolders.BandHolder holder, int position) {
        holder.title.setText(getTitle());
        if (getIconRes() != 0) {
            holder.icon.setImageResource(getIconRes());
        }
        holder.recyclerView.setAdapter(((ActionItem) getItem(position)).band);
        logBandShown(resolveIndex());
    }

    /** The loaded band: its list of wines. */
    public static final class ActionItem {
        public final BandResultList band;

        public ActionItem(BandResultList band) {
            this.band = band;
        }
    }
}
