/*
 * Converts 8dp to pixels once from the screen density and sets it as the bottom offset of every
 * child except the last: density 2.75 gives 22px.
 */
package app.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of 8dp under each card of the profile, except the last.
 */
public final class ProfileItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public ProfileItemDecoration(Context context) {
        this.gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A child without an adapter position, a missing adapter or an empty list gets no gap, and
        // the last item fails position < count - 1.
        if (position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1) {
            outRect.bottom = gap;
        }
    }
}
