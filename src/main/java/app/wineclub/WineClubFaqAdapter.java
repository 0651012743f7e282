/*
 * Shows each FAQ entry of club wineClubId as a single TextView row holding its title. A tap goes
 * to an ActionClickListener with action 1, this adapter, the tapped entry and its holder.
 */
package app.wineclub;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import faq.WineClubFaq;
import app.binders.ActionClickListener;

/**
 * The wine club's FAQ entries as a list, one row per entry showing its title; a row opens the FAQ
 * pages at that entry.
 */
public final class WineClubFaqAdapter extends RecyclerView.Adapter<WineClubFaqAdapter.WineClubFaqHolder> {
    public final long wineClubId;
    public final List<WineClubFaq> faqs;

    public WineClubFaqAdapter(long wineClubId, List<WineClubFaq> faqs) {
        this.wineClubId = wineClubId;
        this.faqs = faqs;
    }

    @Override
    public WineClubFaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is the title view itself, so the holder's title and itemView are the same
        // object.
        return new WineClubFaqHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(WineClubFaqHolder holder, int position) {
        holder.title.setText(faqs.get(position).title);
        // The entry is read at bind time, so a recycled row's tap goes to the entry it now shows.
        holder.itemView.setOnClickListener(new ActionClickListener(1, this, faqs.get(position), holder));
    }

    @Override
    public int getItemCount() {
        // One row per entry, with no header rows.
        return faqs.size();
    }

    public static final class WineClubFaqHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public WineClubFaqHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
