/*
 * Builds each page as a TextView when the pager asks for it and removes that view when the pager
 * drops it; the view itself is the page's key object. setItems swaps in a new list and tells the
 * pager the data changed. A tap hands the page's vintage id, with the source, merchant and shared
 * view given at construction, to a ShareBuilder and starts it.
 */
package app.dalrorel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import app.support.FeedSource;
import app.support.ShareBuilder;

/**
 * Pages of wines, one a page with its name and year; tapping a page opens the wine, telling it
 * the screen it came from and the merchant whose offer to show, when given.
 */
public class WinePagerAdapter extends PagerAdapter {
    private final FragmentActivity activity;
    private final FeedSource source;
    private final Long merchantId;
    private final View sharedView;
    /**
     * Empty at first, so getCount is 0 until setItems; setItems keeps the list it is given rather
     * than a copy.
     */
    private List<Vintage> items = new ArrayList<>();

    public WinePagerAdapter(FragmentActivity activity, FeedSource source, Long merchantId,
                            FragmentManager fragmentManager, View sharedView) {
        this.activity = activity;
        this.source = source;
        this.merchantId = merchantId;
        this.sharedView = sharedView;
    }

    public List<Vintage> getItems() {
        return items;
    }

    public void setItems(List<Vintage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Vintage vintage = items.get(position);
        TextView page = new TextView(container.getContext());
        // Name and year joined by one space: name "Reserva" and year 2015 give "Reserva 2015".
        page.setText(vintage.getName() + " " + vintage.getYear());
        // The listener keeps the vintage captured when this page was built, not a position to look
        // up later.
        page.setOnClickListener(v -> {
            ShareBuilder builder = new ShareBuilder(activity);
            builder.setVintageId(vintage.getId());
            builder.source = source;
            builder.merchantId = merchantId;
            builder.sharedView = sharedView;
            builder.start();
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    /**
     * instantiateItem returns the page view as its key, so a view belongs to a page only when it
     * is that very object.
     */
    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
