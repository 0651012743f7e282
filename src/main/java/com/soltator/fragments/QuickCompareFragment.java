/*
 * Shows a horizontal strip of thumbnails, one per compare, built in code rather than from a
 * layout. The host activity is captured as a CompareListener on attach, before the view exists.
 * Creating the view seeds the adapter with a compare of id 0 and hands this fragment to a swipe
 * callback. Thumbnails come only from the adapter's cache, so a compare without a cached bitmap
 * shows an empty image.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.camera.R;
import com.soltator.databasemanager.vivinomodels.QuickCompare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.friends.QuickCompareSwipeCallback;

/**
 * The quick compare strip: a row of the compared wines' thumbnails ending in an empty slot (a
 * compare with id 0). A row is swiped away with {@link QuickCompareSwipeCallback}; the host
 * activity, a {@link CompareListener}, hears how many compares are left.
 */
public class QuickCompareFragment extends Fragment {
    public Adapter adapter;
    public RecyclerView recyclerView;
    public CompareListener compareListener;
    public boolean hasItems;

    /** Implemented by the activity that hosts the strip. */
    public interface CompareListener {
        void onCountChanged(int count);

        void onEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement
        // CompareListener.
        compareListener = (CompareListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new Adapter();
        // The strip starts with this one id-0 item, whose cache key is "quickcompare0".
        adapter.addItem(new QuickCompare(0L));
        recyclerView.setAdapter(adapter);
        // The swipe callback is given this fragment, whose public fields hold the adapter and the
        // listener.
        new ItemTouchHelper(new QuickCompareSwipeCallback(this)).attachToRecyclerView(recyclerView);
        return recyclerView;
    }

    /** A copy of the bitmap with its corners rounded to the radius, in pixels. */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // A new ARGB_8888 bitmap starts fully transparent, so the pixels outside the rounded
        // rectangle stay clear.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle matches the source size, so the CLAMP shader paints each source pixel at
        // its own place; with radius 8 on a 100x60 bitmap, only the four 8-pixel corner arcs are
        // cut.
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return rounded;
    }

    /** The compares' thumbnails, kept under "quickcompare" plus the compare's id. */
    public static class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        public final List<QuickCompare> items = new ArrayList<>();
        /**
         * A key is "quickcompare" followed by the compare's id; id 42 gives "quickcompare42".
         */
        public final Map<String, Bitmap> thumbnailCache = new HashMap<>();

        public void addItem(QuickCompare quickCompare) {
            items.add(quickCompare);
            // The item is appended first, so size minus one is the new last index that gets
            // reported.
            notifyItemInserted(items.size() - 1);
        }

        public void removeItem(int position) {
            // An out-of-range position throws IndexOutOfBoundsException before any change is
            // reported.
            items.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView thumb = new ImageView(parent.getContext());
            // Each dimension is truncated to whole pixels by the int cast.
            thumb.setLayoutParams(new RecyclerView.LayoutParams(
                    (int) parent.getResources().getDimension(R.dimen.quick_compare_thumb_width),
                    (int) parent.getResources().getDimension(R.dimen.quick_compare_thumb_height)));
            return new Holder(thumb);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // A cache miss yields null, and setImageBitmap(null) clears the recycled view rather
            // than leaving the previous compare's image.
            QuickCompare quickCompare = items.get(position);
            ((ImageView) holder.itemView).setImageBitmap(thumbnailCache.get("quickcompare" + quickCompare.getId()));
        }

        /** One thumbnail. */
        public static class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
