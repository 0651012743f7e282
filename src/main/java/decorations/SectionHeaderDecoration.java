/*
 * Reserves headerHeight pixels above each row the callback marks as a section start, and draws
 * that section's title into the gap. getItemOffsets and onDrawOver both ask the callback by
 * adapter position, so the callback must give the same answers during layout and drawing.
 */
package decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves room above each row that starts a section and writes the section's title there.
 */
public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Tells which rows start a section and what the section is called. */
    public interface SectionCallback {
        boolean isSectionHeader(int position);

        String getSectionTitle(int position);

        int getSectionType(int position);
    }

    public final int headerHeight;
    public final SectionCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The text size is a third of the header height; for example, 90px gives 30px text.
     */
    public SectionHeaderDecoration(int headerHeight, SectionCallback callback) {
        this.headerHeight = headerHeight;
        this.callback = callback;
        paint.setTextSize(headerHeight / 3f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position passes RecyclerView.NO_POSITION (-1), so isSectionHeader
        // must accept that value.
        if (callback.isSectionHeader(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (callback.isSectionHeader(position)) {
                // The baseline sits (headerHeight - textSize) / 2 above the child's top; with 90
                // and 30 that is 30px, which roughly centres the text in the gap.
                float baseline = child.getTop() - (headerHeight - paint.getTextSize()) / 2f;
                // The x position adds the parent's left padding to the child's left edge.
                canvas.drawText(callback.getSectionTitle(position), child.getLeft() + parent.getPaddingLeft(), baseline, paint);
            }
        }
    }
}
