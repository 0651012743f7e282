package app.support;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Spans of a grid holding a known number of items: fewer items than columns share the row
 * evenly (one of three columns spans all three), otherwise each item takes one column.
 */
public final class ExplicitSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ExtraKeys gridConfig;
    public final int itemCount;

    public ExplicitSpanSizeLookup(ExtraKeys gridConfig, int itemCount) {
        this.gridConfig = gridConfig;
        this.itemCount = itemCount;
    }

    @Override
    public int getSpanSize(int position) {
        return itemCount > 0 && itemCount < gridConfig.spanCount ? gridConfig.spanCount / itemCount : 1;
    }
}
