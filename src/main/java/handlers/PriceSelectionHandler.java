/*
 * Wraps a price-position listener. A selected index first slides the medal view over that item of
 * the price list, then goes on to the wrapped listener when there is one.
 */
package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import checkout.ClubPriceHelper;

/**
 * A tap on a club price: the medal slides over the tapped price and the listener hears its index.
 */
public final class PriceSelectionHandler implements ClubPriceHelper.PositionListener {
    public final ClubPriceHelper.PositionListener listener;
    public final RecyclerView recyclerView;
    public final View medalView;
    public final AtomicInteger medalLeftMargin;

    public PriceSelectionHandler(ClubPriceHelper.PositionListener listener, RecyclerView recyclerView, View medalView, AtomicInteger medalLeftMargin) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.medalView = medalView;
        this.medalLeftMargin = medalLeftMargin;
    }

    @Override
    public void onPositionSelected(int index) {
        // The margin is read at each selection, not at construction, so later changes to the
        // shared counter take effect.
        ClubPriceHelper.animateTranslationToItem(recyclerView, medalView, index, medalLeftMargin.get());
        if (listener != null) {
            listener.onPositionSelected(index);
        }
    }
}
