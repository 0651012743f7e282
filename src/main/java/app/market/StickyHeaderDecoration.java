/*
 * Draws a pinned country header at the top of a region list once a country row, or a row under a
 * country, has scrolled up to or past the list's top edge. A single header view holder is inflated
 * on the first draw and rebound for each header drawn. The adapter must be a RegionListAdapter,
 * whose items supply the row type, rank and parent.
 */
package app.market;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import types.RegionRowType;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Inflated lazily and reused; each rebind overwrites the previous header's text.
     */
    public RegionListAdapter.CountryViewHolder headerViewHolder;

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        if (headerViewHolder == null) {
            headerViewHolder = new RegionListAdapter.CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);

            if (childPosition == RecyclerView.NO_POSITION) {
                // Stop drawing at the first child without an adapter position
                return;
            }

            RegionListAdapter.RegionItem item = ((RegionListAdapter) parent.getAdapter()).getItem(childPosition);

            // Only type 1 and type 2 rows can pin a header. A type 1 row with positive rank pins
            // itself; otherwise a row whose parent has positive rank pins the parent, which is how
            // a type 2 row shows its country.
            if (RegionRowType.matches(1, item.type) || RegionRowType.matches(2, item.type) ){
                if (item.rank > 0 && child.getTop() <= 0 && !RegionRowType.matches(2, item.type)) {
                    RegionListAdapter.bindCountryRow(parent.getContext(), item, headerViewHolder.regionsIn, headerViewHolder.count);
                    drawHeader(canvas, child, headerViewHolder.itemView, parent);
                } else if (item.parent != null && item.parent.rank > 0 && child.getTop() <= 0) {
                    RegionListAdapter.bindCountryRow(parent.getContext(), item.parent, headerViewHolder.regionsIn, headerViewHolder.count);
                    drawHeader(canvas, child, headerViewHolder.itemView, parent);
                }

            }
        }
    }

    public final void drawHeader(Canvas canvas, View child, View headerView, View parent) {
        canvas.save();
        // The header is never attached to a layout, so it is measured here at the parent's exact
        // width and its own natural height, then laid out at the origin.
        headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, 0, parent.getWidth(), headerHeight);
        // Both callers draw only when the child's top is at or above 0, so the offset is max(0, a
        // value of zero or less) = 0 and the header sits at the very top; for example, top -30
        // with a 48px header gives 0.
        canvas.translate(0, Math.max(0, child.getTop() - headerHeight));
        headerView.draw(canvas);
        canvas.restore();
    }
}
