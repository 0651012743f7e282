package searchresults;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

/**
 * The filter band at the top of the search results: what the search was narrowed to (text,
 * country, grape, style, merchant, grape deep dive) and the wines found for it. It has one row
 * while visible, and tells its observer when that row comes, goes or changes.
 */
public final class SearchFilterState {

    /** The list holding the band, told about its row. */
    public interface Observer {
        void onItemsInserted(SearchFilterState state, int position, int count);

        void onItemsRemoved(SearchFilterState state, int count);

        void onItemsChanged(SearchFilterState state, int count);
    }

    public boolean visible;
    public String searchText;
    public Country country;
    public Grape grape;
    public Merchant merchant;
    public GrapeDeepdive grapeDeepdive;
    public WineStyle wineStyle;
    public List wines;
    public Observer observer;

    public void notifyItemsInserted(int position, int count) {
        if (observer != null) {
            observer.onItemsInserted(this, position, count);
        }
    }
}
