package app.support;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the header's ship-to state button out as the list scrolls over the first offset pixels;
 * once it is gone it takes no taps, and it takes them again when it shows.
 */
public final class ShipToScrollListener extends RecyclerView.OnScrollListener {
    public final InjectedContextListener presenter;
    public final Activity activity;
    public final float offset;
    public final View.OnClickListener clickListener;
    /** How far the list has scrolled down. */
    public int scrolled;

    public ShipToScrollListener(InjectedContextListener presenter, Activity activity, Float offset,
                                View.OnClickListener clickListener) {
        this.presenter = presenter;
        this.activity = activity;
        this.offset = offset;
        this.clickListener = clickListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolled = Math.max(0, scrolled + dy);
        float alpha = offset <= 0 ? 1f : Math.max(0f, 1f - scrolled / offset);
        presenter.shipToContainer.setAlpha(alpha);
        presenter.shipToContainer.setOnClickListener(alpha > 0 ? clickListener : null);
    }
}
