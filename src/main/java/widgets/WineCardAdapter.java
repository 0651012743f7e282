/*
 * Adapts a list of vintages to cards in a horizontal band. The constructor copies the given wines.
 * setUserVintages fills the note map by vintage id, while the caller sets ratings and the three
 * show flags directly. onBindViewHolder reads all of these for each card, so a flag or rating
 * changed later shows only once the cards are bound again.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.Analytics;
import app.support.FeedSource;
import pricing.PriceFormatter;

/**
 * The wine cards of a market band, side by side: each wine's name and, as the band asks, its
 * market price, the user's rating and the user's review.
 */
public final class WineCardAdapter extends RecyclerView.Adapter<WineCardAdapter.CardHolder> {
    public final List<Vintage> vintages = new ArrayList<>();
    public final Analytics.AnalyticsEvent actionType;
    public final FeedSource feedSource;
    /** The band's name for tracking. */
    public String source;
    /** The user's rating by vintage id. */
    public Map<Long, Float> ratings = new HashMap<>();
    /** The user's review note by vintage id. */
    public final Map<Long, String> reviews = new HashMap<>();
    /**
     * All three flags start false, so until they are set a card shows only the wine's name.
     */
    public boolean showRatings;
    public boolean showPrices;
    public boolean showReviews;

    public WineCardAdapter(List<Vintage> vintages, Analytics.AnalyticsEvent actionType, FeedSource feedSource) {
        // The adapter keeps its own list, filled from the argument, so later changes to the
        // caller's list do not change the cards.
        this.vintages.addAll(vintages);
        this.actionType = actionType;
        this.feedSource = feedSource;
    }

    /** Takes the notes of the user's reviews of these wines. */
    public void setUserVintages(List<UserVintage> userVintages) {
        // Clearing first drops the notes of wines that are no longer reviewed. An entry is kept
        // only when it has a vintage id, a local review and a note, and then every card is bound
        // again.
        reviews.clear();
        for (UserVintage userVintage : userVintages) {
            Review review = userVintage.getLocal_review();
            if (userVintage.getVintage_id() != null && review != null && review.note != null) {
                reviews.put(userVintage.getVintage_id(), review.note);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int index) {
        Vintage vintage = vintages.get(index);
        holder.name.setText(vintage.getName());
        String price = "";
        // When showPrices is off, availability stays null and the price text ends up empty.
        PriceAvailability availability = showPrices ? vintage.getPriceAvailability() : null;
        if (availability != null && availability.getMarketPrice() != null && availability.getMarketPrice().amount != null) {
            Currency currency = null;
            try {
                // An unknown currency code makes Currency.getInstance throw. The price is then
                // formatted with a null currency, so the bind does not fail.
                currency = availability.getCurrency() == null ? null : Currency.getInstance(availability.getCurrency());
            } catch (IllegalArgumentException ignored) {
            }
            price = PriceFormatter.formatPrice(availability.getMarketPrice().amount, currency);
        }
        holder.price.setText(price);
        Float rating = ratings.get(vintage.getId());
        // A rating of 0 or below shows nothing. A rating of 3.75 shows as "3.8", or "3,8" in
        // locales that use a decimal comma.
        holder.rating.setText(showRatings && rating != null && rating > 0 ? String.format(Locale.getDefault(), "%.1f", rating) : "");
        String review = reviews.get(vintage.getId());
        // Every text is set on each bind, empty strings included, so a reused holder never keeps
        // the last wine's values.
        holder.review.setText(showReviews && review != null ? review : "");
    }

    /** Removes all cards. */
    public void clear() {
        vintages.clear();
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    /** One wine card. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;
        public final TextView rating;
        public final TextView review;

        public CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.band_wine_name);
            price = itemView.findViewById(R.id.band_wine_price);
            rating = itemView.findViewById(R.id.band_wine_rating);
            review = itemView.findViewById(R.id.band_wine_review);
        }
    }
}
