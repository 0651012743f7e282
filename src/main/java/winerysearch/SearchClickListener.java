package winerysearch;

import android.app.Activity;
import android.content.Intent;

import com.lapism.searchview.SearchView;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;

import adapters.WinerySearchAdapter;
import market.BandClickListener;

/**
 * The winery search's taps: the menu icon opens the search box for typing; a picked winery is the
 * screen's result (its id as "winery_id", its name as "winery_name") and the screen closes.
 */
public final class SearchClickListener implements SearchView.OnMenuClickListener, WinerySearchAdapter.OnWineryClickListener {
    public final ChangeWineryActivityImpl activity;

    public SearchClickListener(ChangeWineryActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick() {
        new BandClickListener(activity, 9).onClick(null);
    }

    @Override
    public void onWineryClick(Winery winery) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("winery_id", winery.getId()).putExtra("winery_name", winery.getName()));
        activity.finish();
    }
}
