/*
 * Draws a fading header over the region list, titled with the parent name of the first visible row
 * whose type matches RegionRowType 3.
 */
package app.market;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import types.RegionRowType;

public final class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {
    public Paint paint;
    public View headerView;
    public TextView headerTitle;

    public StickyHeaderDecoration2() {
        paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // The header view is inflated on the first draw and reused for every later frame.
        if (headerView == null) {
            headerView = LayoutInflater.from(recyclerView.getContext()).inflate(com.soltator.marketsection.R.layout.header_region,
                    recyclerView, false);
            headerTitle = headerView.findViewById(android.R.id.text1);
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // A child without an adapter position stops drawing for the whole frame, not just for
            // that child.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RegionListAdapter.RegionItem region = ((RegionListAdapter) recyclerView.getAdapter()).getItem(position);
            if (RegionRowType.matches(3, region.type)) {
                headerTitle.setText(region.parent.region.name);
                // Alpha is 1 while the row's top is at most 50 px, then falls linearly toward 0 at
                // 150. For example, a top of 100 gives (150 - 100) / 100 = 0.5. At 150 or more
                // nothing is drawn.
                if (child.getTop() < 150) {
                    float alpha = 1.0f;
                    if (child.getTop() > 50 && child.getTop() <= 150) {
                        alpha = (float) (150 - child.getTop()) / 100;
                    }

                    View headerView = this.headerView;
                    canvas.save();
                    // A height spec of 0 is UNSPECIFIED, so the header takes its natural height at
                    // the list's full width.
                    headerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), 0);
                    int topPadding = headerView.getMeasuredHeight();
                    Bitmap bitmap = Bitmap.createBitmap(headerView.getMeasuredWidth(),
                            headerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    headerView.layout(0, 0, recyclerView.getWidth(), topPadding);
                    // The header sits above the row and is pushed up as the row rises. With a 60
                    // px header and the row at top 100, it is drawn at 40; once the row is within
                    // 60 px of the top, it is drawn at 0.
                    canvas.translate(0, Math.max(0, child.getTop() - topPadding));
                    headerView.draw(bitmapCanvas);
                    paint.setAlpha((int) (alpha * 255));
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                    canvas.restore();
                }
                // Only the first matching row decides the header, so at most one header is drawn
                // per frame.
                return;
            }
        }
    }
}
