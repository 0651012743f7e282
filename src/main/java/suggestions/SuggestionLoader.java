package suggestions;

import android.net.Uri;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.ArrayList;
import java.util.List;

import api.CountryCodeHelper;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import items.SearchItem;
import network.LoadError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the wines matching a search text, a page at a time, through the explore endpoint, and
 * tells its listener each page found (or why it failed). One load runs at a time.
 */
public class SuggestionLoader {
    /** A wine found for the text, with its vintages. */
    public static final class Suggestion {
        public final WineBackend wine;

        public Suggestion(WineBackend wine) {
            this.wine = wine;
        }
    }

    public interface Listener {
        void onError(LoadError error);

        void onLoaded(long pageOffset, String searchText, ArrayList<Suggestion> suggestions);

        /** True once the screen is going away: nothing is told after that. */
        boolean isFinishing();
    }

    private final Listener listener;
    private Call<ExploreResult> call;
    private String loadingText;
    private long loadingPage = -1;

    public SuggestionLoader(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading the page of wines for the text; false (nothing started) for a blank text or
     * when that same page of that text is already loading.
     */
    public synchronized boolean load(final String text, int pageSize, final long pageOffset) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        if (call != null && text.equals(loadingText) && pageOffset == loadingPage) {
            return false;
        }
        cancel();
        String url = "explore/explore?q=" + Uri.encode(text.trim()) + "&start_from=" + pageOffset * pageSize + "&per_page=" + pageSize;
        final Call<ExploreResult> request = CountryCodeHelper.getRestInterface().explore(url);
        call = request;
        loadingText = text;
        loadingPage = pageOffset;
        request.enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> c, Response<ExploreResult> response) {
                if (!finish(request)) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(new LoadError("Search failed: HTTP " + response.code(), null));
                    return;
                }
                MainHandlers.ResultBundle result = MainHandlers.parseExploreResult(response.body(), true);
                listener.onLoaded(pageOffset, text, ImageUrlHelper.toSuggestions(result.items));
            }

            @Override
            public void onFailure(Call<ExploreResult> c, Throwable t) {
                if (finish(request)) {
                    listener.onError(new LoadError("Search failed", t));
                }
            }
        });
        return true;
    }

    /** Whether the answer to this request is still wanted (not cancelled or replaced, screen still there). */
    private synchronized boolean finish(Call<ExploreResult> request) {
        if (request != call || request.isCanceled() || listener.isFinishing()) {
            return false;
        }
        call = null;
        return true;
    }

    /** Drops the load in flight, if any; its answer is not told. */
    public synchronized void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * The vintage the text names among a wine's vintages: the one whose year is a word of the
     * text, else the first whose name holds the text (ignoring case); null when none matches.
     */
    public static Vintage findVintage(String text, List<? extends Vintage> vintages) {
        if (text == null || vintages == null) {
            return null;
        }
        List<String> words = java.util.Arrays.asList(text.trim().split("\\s+"));
        for (Vintage vintage : vintages) {
            if (vintage.getYear() != null && words.contains(vintage.getYear())) {
                return vintage;
            }
        }
        String lower = text.trim().toLowerCase();
        for (Vintage vintage : vintages) {
            if (vintage.getName() != null && vintage.getName().toLowerCase().contains(lower)) {
                return vintage;
            }
        }
        return null;
    }

    /** The suggestions as result rows, each with the price of the first of its vintages that the prices hold. */
    public static List<SearchItem> toSearchItems(List<Suggestion> suggestions, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        List<SearchItem> items = new ArrayList<>();
        for (Suggestion suggestion : suggestions) {
            SuggestionItem item = new SuggestionItem(suggestion, null, null);
            if (prices != null && suggestion.wine.vintages != null) {
                for (Vintage vintage : suggestion.wine.vintages) {
                    if (vintage.getId() != null && prices.get(vintage.getId()) != null) {
                        item.price = prices.get(vintage.getId());
                        break;
                    }
                }
            }
            items.add(item);
        }
        return items;
    }
}
