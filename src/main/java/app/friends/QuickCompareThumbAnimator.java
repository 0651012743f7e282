/*
 * Finishes the animation that moves a quick-compare thumbnail into the fragment's list. When the
 * animation starts, a background thread scales the image view's bitmap to the thumbnail
 * dimensions, rounds its corners and stores the result in thumbnail while holding the fragment's
 * monitor. When it ends, the listener waits for that thread, drops the last list row, adds the
 * QuickCompare kept in the view's tag with its cached thumbnail, resets the view and scrolls to
 * the new row. The thumbnail field and the fragment's monitor are the handoff between the two
 * callbacks.
 */
package app.friends;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.fragments.QuickCompareFragment;

public final class QuickCompareThumbAnimator extends AnimatorListenerAdapter {
    public final QuickCompareFragment fragment;
    public final ImageView thumbnailView;
    /**
     * Written by the worker thread and read in onAnimationEnd after the join; while it is null no
     * compare row is added there.
     */
    public Bitmap thumbnail;
    private Thread thumbnailThread;

    public QuickCompareThumbAnimator(QuickCompareFragment fragment, ImageView thumbnailView) {
        this.fragment = fragment;
        this.thumbnailView = thumbnailView;
    }

    public final void onAnimationStart(Animator animation) {
        // A detached fragment has no resources to read the dimensions from, so no thread is
        // started and the view stays as it was.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.thumbnailView.setVisibility(View.VISIBLE);
        final Runnable thumbnailTask = new Runnable() {
            public final void run() {
                synchronized (QuickCompareThumbAnimator.this.fragment) {
                    Bitmap source = ((BitmapDrawable) QuickCompareThumbAnimator.this.thumbnailView.getDrawable()).getBitmap();
                    Bitmap scaled = Bitmap.createScaledBitmap(source, (int) QuickCompareThumbAnimator.this.fragment.getResources().getDimension(R.dimen.quick_compare_thumb_width), (int) QuickCompareThumbAnimator.this.fragment.getResources().getDimension(R.dimen.quick_compare_thumb_height), false);
                    QuickCompareThumbAnimator.this.thumbnail = QuickCompareFragment.roundCorners(scaled, (int) QuickCompareThumbAnimator.this.fragment.getResources().getDimension(R.dimen.quick_compare_thumb_corner));
                    // createScaledBitmap can hand back the source itself when the sizes already
                    // match; only a separate scaled copy is recycled, never the bitmap the view is
                    // still showing.
                    if (scaled != source) {
                        scaled.recycle();
                    }
                }
            }
        };
        this.thumbnailThread = new Thread(thumbnailTask);
        this.thumbnailThread.start();
    }

    public final void onAnimationEnd(Animator animation) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.thumbnailView.clearAnimation();
        // Waits until the thumbnail thread has finished and released the lock
        if (this.thumbnailThread != null) {
            try {
                this.thumbnailThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this.fragment) {
        }
        // The count check keeps removeItem from being called on an empty list.
        if (this.fragment.adapter.getItemCount() > 0) {
            this.fragment.adapter.removeItem(this.fragment.adapter.getItemCount() - 1);
        }
        QuickCompare quickCompare = (QuickCompare) this.thumbnailView.getTag();
        if (quickCompare != null && this.thumbnail != null) {
            // The cache key is the id appended to a fixed prefix; id 15 gives "quickcompare15".
            this.fragment.adapter.thumbnailCache.put("quickcompare" + quickCompare.getId(), this.thumbnail);
            this.fragment.adapter.addItem(quickCompare);
            this.thumbnailView.setVisibility(View.GONE);
            this.thumbnailView.setScaleX(1.0f);
            this.thumbnailView.setScaleY(1.0f);
            this.thumbnailView.setTranslationX(0.0f);
            this.thumbnailView.setTranslationY(0.0f);
            // Read after addItem, so the target position is the row just added.
            this.fragment.recyclerView.smoothScrollToPosition(this.fragment.adapter.getItemCount() - 1);
            // The QuickCompare(0L) row is appended 200 ms later at the end of the list, after the
            // scroll has begun; a later end event removes it again as the last row if nothing was
            // added after it.
            this.fragment.recyclerView.postDelayed(new Runnable() {
                public final void run() {
                    QuickCompareThumbAnimator.this.fragment.adapter.addItem(new QuickCompare(0L));
                }
            }, 200);
        }
    }
}
