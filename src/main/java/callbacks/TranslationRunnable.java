package callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import checkout.ClubPriceHelper;

/**
 * Slides a marker view over the item at index, offset by the shared margin. Mode 1 is the price
 * medal of the club price row.
 */
public final class TranslationRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final View marker;
    public final int index;
    public final AtomicInteger margin;
    public final int mode;

    public TranslationRunnable(RecyclerView recyclerView, View marker, int index, AtomicInteger margin, int mode) {
        this.recyclerView = recyclerView;
        this.marker = marker;
        this.index = index;
        this.margin = margin;
        this.mode = mode;
    }

    @Override
    public void run() {
        ClubPriceHelper.animateTranslationToItem(recyclerView, marker, index, margin.get());
    }
}
