package app.market;

import com.soltator.models.ExploreResultsSortData;
import databinding.SortBarBinding;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dalrorel.SelectableListAdapter;
import app.profile.UserProfilePresenter;
import app.suggestions.SuggestionType;
import app.support.MainHandlers;
import app.support.ShareRequest;

/**
 * The explore results list: the search and sort row, then the vintages found, each with its
 * price once loaded. A tapped vintage opens its wine page.
 */
public class ListItemFragment extends Fragment {
    /** How long each frame of the empty-state animation stays, in milliseconds. */
    private static final long ANIMATION_STEP_MS = 2000L;

    public Context context;
    public FragmentActivity activity;
    /** The screen holding the list (the explore results screen). */
    public Object host;
    public boolean showBestPicks;
    public ExploreResultsSortData sortData;
    public String sortingKey;
    public String sortingVariant;
    public SortBarBinding binding;
    /** The list's rows below the search and sort row. */
    public RecyclerView.Adapter<?> listAdapter;
    /** The list of pickable rows, on lists whose rows the user picks; its picks can all be cleared. */
    public SelectableListAdapter adapter;
    public final List<Vintage> vintages = new ArrayList<>();
    public final List<Object> searchResults = new ArrayList<>();
    /** The first review of each vintage shown, by vintage id. */
    public final LongSparseArray<ReviewBackend> reviewCache = new LongSparseArray<>();
    public final LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>();
    /** A price every row is sold at, set when the list shows one offer. */
    public CheckoutPriceBackend checkoutPrice;
    public Merchant merchant;
    public Long merchantId;
    public SuggestionType band;
    public int bandPosition;
    public String searchContext;
    public String source;

    /** The search and sort row at the top of the list. */
    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final View sortButton;
        public final EditText searchInput;

        public SearchViewHolder(View itemView, View sortButton, EditText searchInput) {
            super(itemView);
            this.sortButton = sortButton;
            this.searchInput = searchInput;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
        this.host = context;
    }

    /** The rows above the vintages: the search and sort row. */
    public int getHeaderCount() {
        return 1;
    }

    /** The vintage at this index, or null when there is none. */
    public Vintage getVintage(int index) {
        return index >= 0 && index < vintages.size() ? vintages.get(index) : null;
    }

    public void notifyDataSetChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /** Opens the wine page of the tapped vintage. */
    public void onVintageClicked(Vintage vintage, UserProfilePresenter holder) {
        ShareRequest request = new ShareRequest(activity);
        request.vintageId = vintage.getId();
        request.highlightedVintageId = vintage.getId();
        request.merchantId = merchantId;
        request.searchContext = searchContext;
        request.source = source;
        request.band = band;
        request.start();
    }

    /** Loads the prices of the vintages in the rows now shown that have none yet. */
    public void onVisibleRangeChanged(int firstPosition, int lastPosition) {
        List<Long> ids = new ArrayList<>();
        for (int position = firstPosition; position <= lastPosition; position++) {
            Vintage vintage = getVintage(position - getHeaderCount());
            if (vintage != null && !prices.containsKey(vintage.getId())) {
                ids.add(vintage.getId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        MainHandlers.loadPrices(ids, response -> {
            if (response.vintages == null) {
                return;
            }
            for (Map.Entry<Long, PriceAvailabilityBackend> entry : response.vintages.entrySet()) {
                if (entry.getValue().price != null) {
                    prices.put(entry.getKey(), entry.getValue().price);
                }
            }
            notifyDataSetChanged();
        });
    }

    /** Shows the empty-state animation's next frame after a while, as long as the list is shown. */
    public void onAnimationFinished(Context context, ImageView imageView, ViewAnimator viewAnimator) {
        if (isAdded()) {
            viewAnimator.postDelayed(new BackgroundTask(this, viewAnimator, imageView, context, 0), ANIMATION_STEP_MS);
        }
    }
}
