package app.market;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls the region list smoothly until the target row is at the top, as a region opens its
 * sub-regions.
 */
public final class RegionFormatter extends LinearSmoothScroller {

    public RegionFormatter(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
