package market;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import bands.HighlightBand;
import app.dalrorel.WineListAdapter;
import widgets.WineCardAdapter;
import winelist.HorizontalWineAdapter;

/**
 * This is a band whose Host answers default to null or 0. Subclasses override what they show.
 */
public abstract class BandAdapter<T> extends BaseBandAdapter<T, HorizontalWineAdapter.ViewHolder> implements HorizontalWineAdapter.Host {

    /**
     * The wine card adapter of the band
     */
    public WineCardAdapter widget;

    /**
     * The horizontal wine list adapter
     */
    public HorizontalWineAdapter wineAdapter;

    /**
     * The band's list as its last load made it
     */
    public T band;

    public BandAdapter(WineListAdapter parent) {
        super(parent);
    }

    /**
     * Each call creates a new HorizontalWineAdapter and replaces wineAdapter, so the field refers
     * to the most recently created holder. inflateCard also logs CARD_DISPLAYED on every call.
     */
    @Override
    public HorizontalWineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create the wine list adapter
        wineAdapter = new HorizontalWineAdapter(this);
        // Inflate the base layout
        View container = inflateCard(parent, R.layout.market_band_base_layout);
        CoreApplication application = CoreApplication.instance;
        // Bind the layout with the wine list view holder
        HorizontalWineAdapter.ViewHolder holder = new HorizontalWineAdapter.ViewHolder(container);
        // With nested scrolling off, the horizontal list does not take part in the outer list's
        // scrolling. A fixed size lets the RecyclerView skip relayout when its items change.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setHasFixedSize(true);
        // Set the wine adapter
        wineAdapter.attach(holder);
        return holder;
    }

    @Override
    public final WineCardAdapter getWidget() {
        // This stays null until a subclass assigns widget.
        return widget;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public Uri getImageUri() {
        return null;
    }

    @Override
    public Uri getSecondaryImageUri() {
        return null;
    }

    @Override
    public View.OnClickListener getImageClickListener(ImageView imageView) {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public int getTextColor() {
        return 0;
    }

    @Override
    public int getPlaceholderRes() {
        return 0;
    }

    @Override
    public boolean isHighlighted() {
        // Highlighting follows the subclass type alone.
        return this instanceof HighlightBand;
    }

    @Override
    public View.OnClickListener getSecondaryImageClickListener(ImageView imageView) {
        return null;
    }

    @Override
    public BubblesTextureView.Scheme getScheme() {
        return null;
    }

    /** Binding hands the row to bindViewHolder. */
    @Override
    public void onBind(HorizontalWineAdapter.ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    /** Fills the band's row: by default its list shows the band's loaded list when that is a list adapter. */
    public void bindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (band instanceof androidx.recyclerview.widget.RecyclerView.Adapter) {
            ((HorizontalWineAdapter.ViewHolder) holder).recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter<?>) band);
        }
    }

    /** The icon beside the band's title; 0 for none. */
    public int getIconRes() {
        return 0;
    }
}
