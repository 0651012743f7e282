/*
 * Turns a list of vintages into horizontal cards for one market band. setItems replaces the whole
 * list and redraws it. Each bind fills the card's name, numbered when the band is ranked, and a
 * market price read from the database copy of the vintage, or from the vintage as passed when no
 * copy exists. It also wires the signal control and the card tap. The card tap starts the wine
 * page through a share builder and records an interaction for the band's type.
 */
package dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.suggestions.SuggestionType;
import app.support.FeedSource;
import pricing.PriceFormatter;

/**
 * The wines of one market band, as a horizontal list of cards: each wine's name and market price;
 * a tap on a card opens the wine's page.
 */
public final class BandResultList extends RecyclerView.Adapter<BandResultList.CardHolder> {
    public final FragmentActivity activity;
    public final FeedSource source;
    /** Numbers the cards 1, 2, 3 ... */
    public final boolean ranked;
    public final SuggestionType type;
    public final List<Vintage> items = new ArrayList<>();
    /**
     * Sent as the "BAND_TYPE" extra by signal clicks; nothing in this class assigns it, so it
     * stays null unless a caller sets it.
     */
    public String title;
    public boolean showHeader;
    public int position;
    public analytics.Analytics.AnalyticsEvent clickEvent;
    public androidx.fragment.app.FragmentManager fragmentManager;

    public BandResultList(FragmentActivity activity, FeedSource source, boolean ranked, SuggestionType type) {
        this.activity = activity;
        this.source = source;
        this.ranked = ranked;
        this.type = type;
    }

    /** An unranked band; keeps the event its clicks count as and the fragment manager it shows in. */
    public BandResultList(FragmentActivity activity, analytics.Analytics.AnalyticsEvent clickEvent, FeedSource source,
                          androidx.fragment.app.FragmentManager fragmentManager, SuggestionType type) {
        this(activity, source, false, type);
        this.clickEvent = clickEvent;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Copies the given references into the adapter's own list, so later adds or removals on the
     * caller's list do not show; a null argument throws from addAll.
     */
    public void setItems(List<Vintage> vintages) {
        items.clear();
        items.addAll(vintages);
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_band_wine, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int index) {
        Vintage vintage = items.get(index);
        // For a ranked band, index 0 with the name "Rioja" reads "1. Rioja"; unranked it reads
        // just "Rioja".
        holder.name.setText(ranked ? (index + 1) + ". " + vintage.getName() : vintage.getName());
        // The stored vintage carries the price fetched for the band (a band's own copies stay as loaded).
        Vintage stored = vintage.getId() == null ? null : database.DatabaseHelper.getVintageDao().load(vintage.getId());
        PriceAvailability availability = (stored != null ? stored : vintage).getPriceAvailability();
        String price = "";
        // The price stays the empty string, leaving the card blank, unless the availability, its
        // market price and that price's amount are all present.
        if (availability != null && availability.getMarketPrice() != null && availability.getMarketPrice().amount != null) {
            Currency currency = null;
            try {
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know; the catch leaves the currency null, so formatting still runs instead of
                // the bind failing.
                currency = availability.getCurrency() == null ? null : Currency.getInstance(availability.getCurrency());
            } catch (IllegalArgumentException ignored) {
            }
            price = PriceFormatter.formatPrice(availability.getMarketPrice().amount, currency);
        }
        holder.price.setText(price);
        // A recommended wine's card asks whether it is for the user: the signals screen sends the answer.
        holder.signal.setVisibility(type == SuggestionType.RECOMMENDED_FOR_YOU ? View.VISIBLE : View.GONE);
        // -1 is sent when the availability, its market price or the price's id is missing; the
        // vintage and wine ids below fall back to -1 the same way.
        long priceId = availability != null && availability.getMarketPrice() != null && availability.getMarketPrice().id != null
                ? availability.getMarketPrice().id : -1L;
        // Set on every bind, even when the control is hidden, so a recycled holder always sends
        // the vintage it now shows.
        holder.signal.setOnClickListener(v -> activity.startActivity(new android.content.Intent(activity,
                com.soltator.marketsection.activities.SignalsActivity.class)
                .putExtra("VINTAGE_ID", vintage.getId() != null ? (long) vintage.getId() : -1L)
                .putExtra("wine_id", vintage.getWine_id() != null ? (long) vintage.getWine_id() : -1L)
                .putExtra("price_id", priceId)
                .putExtra("BAND_TYPE", title)));
        holder.itemView.setOnClickListener(v -> {   // a card opens its wine's page, the band counting the tap
            app.support.ShareBuilder wine = new app.support.ShareBuilder(activity);
            wine.setItem(vintage);
            wine.source = source;
            wine.start();
            // A band built without a type records no interaction.
            if (type != null) {
                app.support.WineBandInteractionTracker.recordInteraction(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One wine card. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;
        public final View signal;

        /**
         * The views are looked up once per holder and reused each time the holder is rebound.
         */
        public CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.band_wine_name);
            price = itemView.findViewById(R.id.band_wine_price);
            signal = itemView.findViewById(R.id.band_wine_signal);
        }
    }
}
