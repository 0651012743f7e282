/*
 * Reserves a gap of headerHeight above each row the callback marks as a section start, and paints
 * a header into that gap. getItemOffsets makes the room during layout; onDrawOver then reuses one
 * inflated TextView, restyling and laying it out for each visible section row before drawing it.
 * The callback is asked again on every layout and draw pass.
 */
package wq;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;

/**
 * Leaves room above each row that starts a section and draws the section's header there, from a
 * header layout (a TextView) in the section's colours.
 */
public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Tells which rows start a section, and the header text and colours of each. */
    public interface SectionCallback {
        /**
         * Receives adapter positions, which are -1 (RecyclerView.NO_POSITION) for a view no longer
         * bound to the adapter.
         */
        boolean isSection(int position);

        SpannableString getSectionHeader(int position);

        /** Told when the headers are laid out anew. */
        void reset();

        /** The header's colours; null keeps the layout's. */
        ColorSet getSectionColors(int position);
    }

    /**
     * Height in pixels both of the gap above a section row and of the header drawn into it.
     */
    public final int headerHeight;
    public final SectionCallback callback;
    public final int headerLayout;
    /**
     * One header view, inflated on the first draw and reused for every section, so each section
     * must set its text and colour again.
     */
    private TextView header;
    /**
     * The layout's own text colours, read before any setTextColor so that a section without
     * colours gets these back rather than the previous section's colour.
     */
    private ColorStateList defaultTextColors;

    public SectionHeaderDecoration(int headerHeight, SectionCallback callback, int headerLayout) {
        this.headerHeight = headerHeight;
        this.callback = callback;
        this.headerLayout = headerLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (callback.isSection(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Inflated with parent for its layout params but not attached, so the list never measures
        // or lays it out; the calls below do that.
        if (header == null) {
            header = (TextView) LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false);
            defaultTextColors = header.getTextColors();
        }
        // Called once per draw pass, before any header of this pass is asked for.
        callback.reset();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!callback.isSection(position)) {
                continue;
            }
            header.setText(callback.getSectionHeader(position));
            ColorSet colors = callback.getSectionColors(position);
            if (colors != null) {
                // colors.bold is a colour resource id, resolved against the list's context.
                header.setTextColor(ContextCompat.getColor(parent.getContext(), colors.bold));
            } else {
                header.setTextColor(defaultTextColors);
            }
            // Exact list width and exact headerHeight, because the detached view has no parent to
            // size it.
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, parent.getWidth(), headerHeight);
            canvas.save();
            // Moves the origin into the gap above the row: a row whose top is at 300 px, with a 48
            // px header, gets its header drawn from 252 to 300. The save and restore keep these
            // shifts from adding up across headers.
            canvas.translate(0, child.getTop() - headerHeight);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
