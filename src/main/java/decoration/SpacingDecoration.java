/*
 * Adds a right-edge gap after each list item but the last, converting the dp spacing to pixels
 * once at construction.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts spacing dp of space after every item of a list but the last.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacingPx;

    public SpacingDecoration(Context context, int spacing) {
        this.spacingPx = Math.round(spacing * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no gap. With 5 items, positions 0 to 3 get
        // spacingPx and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.right = spacingPx;
        }
    }
}
