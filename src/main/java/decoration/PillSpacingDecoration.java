/*
 * Gives every pill an equal inset on all four sides.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts 8dp of space around each pill.
 */
public class PillSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 4dp on each side adds up to 8dp between neighbours; at density 3 that is 12px on each
        // side.
        int half = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(half, half, half, half);
    }
}
