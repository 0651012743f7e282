/*
 * Builds a "Recent scans" band that takes one row in a host list and holds a horizontal list of
 * scanned wines. setItems replaces the wines in the inner adapter, and notifyDataSetChanged must
 * follow for them to redraw. The band row exists only while that adapter has items. Each wine card
 * watches its label through LiveData and shows either the user's rating or a rate button. The two
 * static open methods log an analytics event, then start the rating flow or the wine details
 * screen.
 */
package app.dalrorel;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;

import analytics.Analytics;
import android.view.LayoutInflater;
import app.callbacks4.ClickHandler;
import app.labels.LabelQueries;
import app.labels.LabelRepositoryProvider;
import app.market.MarketBandBinder;
import app.rating.RatingLauncher;
import app.binders.ItemBinder;
import app.core.LoginSession;
import app.ui.DispatchingClickListener;
import soltator.web.app.R;

public final class RecentlyScannedSection extends ItemBinder {

    /**
     * Serves as the lifecycle owner for the label observers and as the context for launching
     * screens.
     */
    public final FragmentActivity activity;
    /**
     * A single adapter is made with the section, and every band holder created below shares it.
     */
    public final RecentlyScannedAdapter adapter = new RecentlyScannedAdapter();
    /**
     * Set to 55% of the screen width in pixels. For example, a 1080 px wide screen gives 594.
     */
    public final float cardWidth;
    /**
     * Set only in the constructor. It is true when cardWidth is smaller than the
     * perfect_bottle_item_width dimension.
     */
    public boolean compactLayout;
    /**
     * Receives the track calls of both open actions.
     */
    public final LoginSession listener;

    public RecentlyScannedSection(AdapterHost adapterHost, FragmentActivity fragmentActivity, LoginSession listener) {
        super(adapterHost);
        this.activity = fragmentActivity;
        this.listener = listener;
        DisplayMetrics displayMetrics = fragmentActivity.getResources().getDisplayMetrics();
        float dimension = fragmentActivity.getResources().getDimension(R.dimen.perfect_bottle_item_width);
        float f = displayMetrics.widthPixels * 0.55f;
        this.cardWidth = f;
        // For example, a 720 px screen gives 396. If the dimension is 420 px, then 396 < 420, so
        // compactLayout turns on and cards are made 396 px wide.
        if (f < dimension) {
            this.compactLayout = true;
        }
    }

    @Override
    public final int getItemCount() {
        // The band takes one row only when there is at least one scanned wine. An empty list hides
        // the whole band.
        return this.adapter.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Title, bubble scheme and list adapter are all set once in onCreateViewHolder, so no
        // per-position data is applied here.
        MarketBandBinder.BandViewHolder holder = (MarketBandBinder.BandViewHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        MarketBandBinder.BandViewHolder holder = new MarketBandBinder.BandViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_band_base_layout, viewGroup, false));
        holder.title.setText(R.string.recent_scans);
        holder.bubbles.setScheme(BubblesTextureView.Scheme.BARREL);
        // 180 dp becomes pixels; on a 2.0 density screen that is 360 px. It is used as the bottom
        // margin of both the bubbles and the backdrop.
        int dp = (int) ViewUtils.dipToPixelNew(activity, 180.0f);
        android.view.ViewGroup.LayoutParams layoutParams = holder.bubbles.getLayoutParams();
        // The margin is applied only when the parent's layout params support margins. Otherwise
        // the view keeps its layout as is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = dp;
            holder.bubbles.setLayoutParams(layoutParams);
        }
        android.view.ViewGroup.LayoutParams layoutParams1 = holder.backdrop.getLayoutParams();
        if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams1).bottomMargin = dp;
            holder.backdrop.setLayoutParams(layoutParams1);
        }
        holder.list.setAdapter(this.adapter);
        return holder;
    }

    public static void openRateDialog(RecentlyScannedSection recentlyScannedSection, UserVintage userVintage) {
        // The event is logged before the rating screen opens, with the band type and the action as
        // key-value pairs.
        recentlyScannedSection.listener.track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", "Recently scanned", "Action", "Rate it now");
        Float valueOf = null;
        Review local_review = userVintage.getLocal_review();
        FragmentActivity context = recentlyScannedSection.activity;
        // Any existing local rating is passed as the starting value. A review rated 3.5 passes
        // 3.5f, and with no review null is passed.
        if (local_review != null) {
            valueOf = Float.valueOf(local_review.getRating());
        }
        RatingLauncher.launch(context, userVintage, userVintage.getLocal_vintage(), valueOf, null, null, false);
    }

    /** Opens the wine page of a scanned vintage, logging the band action first. */
    public static void openUserVintage(RecentlyScannedSection recentlyScannedSection, UserVintage userVintage) {
        recentlyScannedSection.listener.track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, "Band type", "Recently scanned", "Action", "Open wine");
        android.content.Intent intent = new android.content.Intent(recentlyScannedSection.activity, com.soltator.activities.VintageDetailsActivity.class);
        // The vintage is identified by its local id, not a backend id.
        intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        recentlyScannedSection.activity.startActivity(intent);
    }

    /** Puts these scanned wines in the band in place of the old ones. */
    public final void setItems(java.util.List<UserVintage> list) {
        // The clear runs even for a null list, so null empties the band. Nothing redraws until
        // notifyDataSetChanged is called.
        adapter.items.clear();
        if (list != null) {
            adapter.items.addAll(list);
        }
    }

    /** Redraws the band's wines. */
    public final void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public final class RecentlyScannedAdapter extends RecyclerView.Adapter {
        public final RecentlyScannedSection owner = RecentlyScannedSection.this;

        /**
         * The capacity of 20 only presizes the list and does not limit how many wines it holds.
         */
        public final ArrayList items = new ArrayList(20);

        public RecentlyScannedAdapter() {
        }

        @Override
        public final int getItemCount() {
            int size;
            synchronized (this) {
                size = this.items.size();
            }
            return size;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RecentlyScannedViewHolder recentlyScannedViewHolder = (RecentlyScannedViewHolder) viewHolder;
            // Position indexes items directly, so items must match what the adapter was last
            // notified about.
            UserVintage userVintage = (UserVintage) this.items.get(position);
            // the value is not used
            int token = LabelRepositoryProvider.Holder.token;
            // A recycled holder still has its old observers. Removing them stops label updates for
            // the previous wine from reaching this card.
            if (recentlyScannedViewHolder.labelLiveData != null) {
                recentlyScannedViewHolder.labelLiveData.removeObservers(RecentlyScannedSection.this.activity);
            }
            // A fresh LiveData is made at each bind, keyed by the wine's local label id.
            recentlyScannedViewHolder.labelLiveData = new LabelQueries.LabelLiveData(LabelRepositoryProvider.repository, userVintage.getLocal_label_id());
            // Observing with the activity ties the observer to the activity's lifecycle. The
            // observer carries both the vintage and the holder.
            recentlyScannedViewHolder.labelLiveData.observe(RecentlyScannedSection.this.activity, new com.stripe.android.googlepaylauncher.c_2(3, userVintage, recentlyScannedViewHolder));
            Review local_review = userVintage.getLocal_review();
            // A missing review and a rating of 0 or below both count as unrated. So a rating of
            // 0.0 shows the rate button.
            if (local_review == null || local_review.getRating() <= 0.0f) {
                recentlyScannedViewHolder.ratingGroup.setVisibility(View.GONE);
                recentlyScannedViewHolder.rateButton.setIcon(ReviewViewHelper.getGradientDecimalIcon(RecentlyScannedSection.this.activity));
                recentlyScannedViewHolder.rateButton.setVisibility(View.VISIBLE);
                // Returning here skips the rating chip, which stays hidden under the GONE group.
                return;
            }
            recentlyScannedViewHolder.ratingGroup.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the card does
            // not shift between rated and unrated.
            recentlyScannedViewHolder.rateButton.setVisibility(View.INVISIBLE);
            ReviewViewHelper.setRatingTextAndIcon(recentlyScannedViewHolder.ratingChip, local_review.getRating());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecentlyScannedViewHolder recentlyScannedViewHolder = new RecentlyScannedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recently_scanned_wine_item, viewGroup, false));
            // Only the compact layout overrides the width. Otherwise the width from the item XML
            // stays.
            if (RecentlyScannedSection.this.compactLayout) {
                android.view.ViewGroup.LayoutParams layoutParams = recentlyScannedViewHolder.itemView.getLayoutParams();
                layoutParams.width = (int) RecentlyScannedSection.this.cardWidth;
                recentlyScannedViewHolder.itemView.setLayoutParams(layoutParams);
            }
            // The three click listeners are attached once per holder, not at each bind. Each is
            // given this adapter and the holder rather than a specific wine.
            recentlyScannedViewHolder.rateButton.setOnClickListener(new DispatchingClickListener(6, this, recentlyScannedViewHolder));
            recentlyScannedViewHolder.ratedClickArea.setOnClickListener(new ClickHandler(2, this, recentlyScannedViewHolder));
            recentlyScannedViewHolder.itemView.setOnClickListener(new RecentlyScannedItemClickListener(this, recentlyScannedViewHolder));
            return recentlyScannedViewHolder;
        }

        public final class RecentlyScannedViewHolder extends RecyclerView.ViewHolder {

            public final ImageView wineImage;
            public final TextView wineryName;
            public final TextView wineName;
            public final MaterialButton rateButton;
            public final Chip ratingChip;
            public final Group ratingGroup;
            public final View ratedClickArea;
            /**
             * Holds the label query from the latest bind so the next bind can detach its
             * observers.
             */
            private LabelQueries.LabelLiveData labelLiveData;

            public RecentlyScannedViewHolder(View view) {
                super(view);
                this.wineImage = (ImageView) view.findViewById(R.id.wine_image);
                this.wineryName = (TextView) view.findViewById(R.id.winery_name);
                this.wineName = (TextView) view.findViewById(R.id.wine_name);
                this.rateButton = (MaterialButton) view.findViewById(R.id.rate_it_now);
                this.ratingChip = (Chip) view.findViewById(R.id.your_rating);
                this.ratingGroup = (Group) view.findViewById(R.id.your_rating_group);
                this.ratedClickArea = view.findViewById(R.id.rated_click_area);
            }
        }
    }
}
