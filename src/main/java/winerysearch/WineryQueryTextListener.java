package winerysearch;

import com.lapism.searchview.SearchView;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;
import com.soltator.usercorrections.viewModels.ChangeWineryViewModel;

import app.support.ViewModelHolder;

/**
 * The winery search box's query: kept on the screen, and each typed or submitted text is searched
 * through the screen's view model.
 */
public final class WineryQueryTextListener implements SearchView.OnQueryTextListener {
    public final ChangeWineryActivityImpl activity;

    public WineryQueryTextListener(ChangeWineryActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.setSearchQuery(newText);
        ViewModelHolder.getInstance().getViewModel(activity, ChangeWineryViewModel.class).search(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}
