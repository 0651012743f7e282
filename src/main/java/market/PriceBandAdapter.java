package market;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

import analytics.Analytics;
import app.dalrorel.WineListAdapter;
import app.support.FeedSource;
import widgets.WineCardAdapter;
import winelist.HorizontalWineAdapter;

/**
 * A market band of priced wines. It loads its wines off the main thread (loadData), then shows one
 * row of wine cards, and fetches the prices of the cards scrolled into view.
 */
public abstract class PriceBandAdapter extends MarketAdapter<HorizontalWineAdapter.ViewHolder> {
    /** The band's wine cards, set once its wines are loaded. */
    public WineCardAdapter widget;
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    /** Whether the load found wines to show. */
    public boolean hasData;

    public PriceBandAdapter(WineListAdapter parent) {
        super(parent);
    }

    /** Makes the wine cards of these vintages. */
    public final void setVintages(List<Vintage> vintages, FragmentActivity activity, FragmentManager fragmentManager,
                                  Analytics.AnalyticsEvent actionType, FeedSource source) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        widget = new WineCardAdapter(vintages, actionType, source);
    }

    /** The band has wines: it shows its row. */
    public final void finishWithData() {
        hasData = true;
        callback.onSuccess();
    }

    /** The band has nothing to show: it has no row. */
    public final void finishWithoutData() {
        hasData = false;
        callback.onError();
    }

    @Override
    public int getItemCount() {
        return hasData ? 1 : 0;
    }

    /** Fetches the prices of the cards in view each time the band's list stops scrolling. */
    public final void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new VisibleRangeScrollListener(this));
    }

    /** Applies the known prices of the cards first to last and fetches the others. */
    @Override
    public final void trackVisibleRange(int first, int last, LongSparseArray priceAvailability) {
        if (widget != null && first >= 0) {
            BaseBandAdapter.applyPriceBands(first, last, widget, widget.vintages, priceAvailability);
        }
    }

    /** The band's row position in the market list. */
    public final int getBandPosition() {
        return sectionAdapter.getSectionStart(this);
    }

    /** The layout of the band's cards, for tracking. */
    public static String getLayoutName(WineCardAdapter widget) {
        return widget != null && widget.showRatings ? "Rated wine cards" : "Wine cards";
    }
}
