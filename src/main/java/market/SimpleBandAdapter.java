/*
 * Band binder that inflates the shared market band layout and gives its horizontal row a new wine
 * adapter with itself as host. Binding ignores the holder and position and only calls the
 * onBandBound hook. The host methods return null, 0 or false; the final ones cannot be changed by
 * subclasses, while the rest can, as WorthTastingAgainAdapter does with getScheme and
 * getPlaceholderRes.
 */
package market;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import app.dalrorel.WineListAdapter;
import widgets.WineCardAdapter;
import winelist.HorizontalWineAdapter;

public abstract class SimpleBandAdapter extends PriceBandAdapter implements HorizontalWineAdapter.Host {

    public SimpleBandAdapter(WineListAdapter parent) {
        super(parent);
    }

    @Override
    public HorizontalWineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create the wine list adapter
        HorizontalWineAdapter s = new HorizontalWineAdapter(this);
        // Inflate the base layout
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_band_base_layout, parent, false);
        // Bind the layout with the wine list view holder
        HorizontalWineAdapter.ViewHolder holder = new HorizontalWineAdapter.ViewHolder(container);
        // The row lives inside the outer list, so its own nested scrolling is off, and fixed size
        // tells it that adapter changes will not alter its size, sparing a re-measure.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setHasFixedSize(true);
        // Set the wine adapter
        s.attach(holder);
        return holder;
    }

    @Override
    public WineCardAdapter getWidget() {
        return widget;
    }

    @Override
    public void onBind(HorizontalWineAdapter.ViewHolder holder, int position) {
        // Subclasses react to binding by overriding onBandBound, since onBind here uses neither
        // holder nor position.
        onBandBound();
    }

    public void onBandBound() {
        // Hook for subclasses, does nothing by default
    }

    @Override
    public Uri getSecondaryImageUri() {
        return null;
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView imageView) {
        return null;
    }

    @Override
    public final String getDescription() {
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
    public String getSubtitle() {
        return null;
    }

    @Override
    public Uri getImageUri() {
        return null;
    }

    /**
     * Fixed at false and final, so no band of this kind is ever highlighted.
     */
    @Override
    public final boolean isHighlighted() {
        return false;
    }

    @Override
    public final View.OnClickListener getSecondaryImageClickListener(ImageView imageView) {
        return null;
    }

    @Override
    public BubblesTextureView.Scheme getScheme() {
        return null;
    }
}
