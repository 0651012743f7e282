package app.market;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.market.band.MixedCasesBand;
import app.market.band.ReferralBand;
import app.market.band.WineClubBand;
import app.suggestions.SuggestionType;
import callbacks.ErrorCallback;
import feedback.FeedbackState;
import market.BaseBandAdapter;
import screens.ContentScreen;
import signals.Signal;

/**
 * The shop feed: suggestions load one after another and their entries, campaigns and bands are
 * kept in one list.
 */
public class FlurpFragment2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** One row of the feed: its suggestion type and what it shows. */
    public static final class Entry {
        public final SuggestionType type;
        public final Object item;

        public Entry(SuggestionType type, Object item) {
            this.type = type;
            this.item = item;
        }
    }

    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<MerchandizingCampaign> campaigns = new ArrayList<>();
    public final ArrayList<SuggestionType> pendingSuggestions = new ArrayList<>();
    public final ArrayList<Object> pendingPages = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View rootView;
    public WineClubBand wineClubBand;
    public ReferralBand referralBand;
    public MixedCasesBand mixedCasesBand;
    /** The sections' loaders, reloaded when a signal changes what they show; null for sections not on the page. */
    public ContentScreen highlightsLoader;
    public ContentScreen tasteLoader;
    public ContentScreen reviewsLoader;
    public ContentScreen pricesLoader;
    public ContentScreen pairingsLoader;
    public ContentScreen similarLoader;
    public ContentScreen storiesLoader;
    /** The feedback state of answered rows, by position, and what goes with it. */
    public final HashMap<Integer, FeedbackState> itemStates = new HashMap<>();
    public final HashMap<Integer, Object> itemStateDetails = new HashMap<>();
    /** The list the feed is shown in. */
    public RecyclerView recyclerView;
    /** The remote switches that place the bands. */
    public final app.support.Analysis experiments = new app.support.Analysis();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public final synchronized void insertItem(int position, SuggestionType type, Object item) {
        items.add(position, new Entry(type, item));
    }

    public final synchronized void insertCampaign(int position, MerchandizingCampaign campaign) {
        items.add(position, campaign);
        notifyItemInserted(position);
    }

    /** Campaigns for the top go before the first super card, or first when there is none. */
    public final synchronized int topCampaignPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (isType(items.get(i), SuggestionType.SUPER_CARD_NUMBER_ONE_WINE)) {
                return i;
            }
        }
        return 0;
    }

    /** Right after the last super card, or at the end when there is none. */
    public final synchronized int getInsertPosition() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isType(items.get(i), SuggestionType.SUPER_CARD_NUMBER_ONE_WINE)) {
                return i + 1;
            }
        }
        return items.size();
    }

    /** Campaigns with a location go at its index, capped at the end, and leave the pending list. */
    public final synchronized void insertCampaigns(ArrayList<MerchandizingCampaign> pending) {
        Iterator<MerchandizingCampaign> it = pending.iterator();
        while (it.hasNext()) {
            MerchandizingCampaign campaign = it.next();
            if (campaign.config != null && campaign.config.location != null) {
                insertCampaign(Math.min(campaign.config.location.index, items.size()), campaign);
                it.remove();
            }
        }
    }

    /** All pending campaigns go at the end. */
    public final synchronized void appendCampaigns(ArrayList<MerchandizingCampaign> pending) {
        int start = items.size();
        items.addAll(pending);
        int count = pending.size();
        pending.clear();
        notifyItemRangeInserted(start, count);
    }

    /** A loaded band goes at position, capped at the end, once. */
    public final synchronized void placeBand(boolean loaded, BaseBandAdapter band, int position) {
        if (!loaded || items.contains(band)) {
            return;
        }
        int at = Math.max(0, Math.min(position, items.size()));
        items.add(at, band);
        notifyItemInserted(at);
    }

    /** The band that loads a suggestion type, or null for types loaded elsewhere. */
    public final BaseBandAdapter createAdapter(SuggestionType type) {
        if (SuggestionType.WINE_CLUB_BANNER.equals(type)) {
            return wineClubBand;
        }
        if (SuggestionType.REFERRAL_BANNER.equals(type)) {
            return referralBand;
        }
        return null;
    }

    public final void loadNextSuggestion() {
        handler.post(new RunnableTask(this, 0));
    }

    /** Shows the rows as they are now. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** The position of the signal with this id, or -1. */
    public final synchronized int indexOf(String signalId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Signal && signalId.equals(((Signal) items.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    public final synchronized void setItemState(int position, FeedbackState state, Object detail) {
        itemStates.put(position, state);
        itemStateDetails.put(position, detail);
    }

    /** Empties the feed and starts loading it again. */
    public final void reload() {
        synchronized (this) {
            items.clear();
        }
        notifyDataSetChanged();
        loadNextSuggestion();
    }

    private static boolean isType(Object row, SuggestionType type) {
        return row instanceof Entry && type.equals(((Entry) row).type);
    }

    /** Holds the feed a page result is added to. */
    public static final class FlurpHolder {
        public final FlurpFragment2 fragment;

        public FlurpHolder(FlurpFragment2 fragment) {
            this.fragment = fragment;
        }
    }

    /** Holds the feed a loaded suggestion type is reported to. */
    public static final class SuggestionListener {
        public final FlurpFragment2 flurpFragment;

        public SuggestionListener(FlurpFragment2 flurpFragment) {
            this.flurpFragment = flurpFragment;
        }
    }

    /** A suggestion that failed to load: the feed goes on with the next one. */
    public static final class SuggestionCallback implements ErrorCallback {
        public final FlurpFragment2 fragment;
        public final SuggestionType type;

        public SuggestionCallback(FlurpFragment2 fragment, SuggestionType type) {
            this.fragment = fragment;
            this.type = type;
        }

        @Override
        public void onError() {
            fragment.loadNextSuggestion();
        }
    }

    /** A band that failed to load: the feed goes on with the next suggestion. */
    public static final class ErrorHandler implements ErrorCallback {
        public final int position;
        public final FlurpFragment2 fragment;
        public final BaseBandAdapter band;

        public ErrorHandler(int position, FlurpFragment2 fragment, BaseBandAdapter band) {
            this.position = position;
            this.fragment = fragment;
            this.band = band;
        }

        @Override
        public void onError() {
            fragment.loadNextSuggestion();
        }
    }
}
