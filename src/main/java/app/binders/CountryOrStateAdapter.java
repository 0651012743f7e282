/*
 * Shows a "no winery" card whose add control is hidden; the hiding happens once, when the holder
 * is built, and binding changes nothing more on the card.
 */
package app.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

import soltator.web.app.R;

public final class CountryOrStateAdapter extends ItemBinder {

    public final class NoWineryViewHolder extends RecyclerView.ViewHolder {
        public NoWineryViewHolder(View view) {
            super(view);
            // Hidden at creation, so every holder this binder makes, new or recycled, shows the
            // card without its add control.
            view.findViewById(R.id.no_winery_add).setVisibility(View.GONE);

        }
    }

    public CountryOrStateAdapter(AdapterHost adapter) {
        super(adapter);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoWineryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_winery_card_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recentReviewsViewHolder, int position) {
        NoWineryViewHolder holder = (NoWineryViewHolder) recentReviewsViewHolder;

    }



}
