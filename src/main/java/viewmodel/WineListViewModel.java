package viewmodel;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.CoreApplication;

import filters.SearchFilter;
import filters.SortKind;
import sorting.SortType;
import winelist.WineCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sort and filters of one wine list (listKey) of a user. The sort and filter screen hands back
 * a selection (kind -> chosen values); each chosen country or region becomes an active filter
 * bubble, and the sort falls back to the one saved for the list.
 */
public class WineListViewModel extends ViewModel {

    public final Resources resources;
    public final long userId;
    public final String listKey;
    public final WineCategory wineCategory;

    /** Whether the list shows blended (several vintages of a wine together) rows. */
    public boolean blended;
    public HashMap<SortKind, ArrayList<String>> selection = new HashMap<>();
    /** The sort the list is shown in; set again with every selection. */
    public final MutableLiveData<SortType> listState = new MutableLiveData<>();
    public final MutableLiveData<List<SearchFilter>> filterBubbles = new MutableLiveData<>(new ArrayList<>());

    public WineListViewModel(Resources resources, long userId, String listKey, WineCategory wineCategory) {
        this.resources = resources;
        this.userId = userId;
        this.listKey = listKey;
        this.wineCategory = wineCategory;
        listState.setValue(getSortType());
    }

    public final void applySelection(HashMap<SortKind, ArrayList<String>> newSelection) {
        selection = newSelection != null ? newSelection : new HashMap<>();
        List<SearchFilter> bubbles = new ArrayList<>();
        for (SortKind kind : new SortKind[]{SortKind.COUNTRY, SortKind.REGION}) {
            ArrayList<String> values = selection.get(kind);
            if (values != null) {
                for (String value : values) {
                    bubbles.add(new SearchFilter(kind, value, true));
                }
            }
        }
        filterBubbles.setValue(bubbles);
        listState.setValue(getSortType());
    }

    /** The chosen sort, else the one saved for this list, else the latest wines first. */
    public final SortType getSortType() {
        ArrayList<String> sort = selection.get(SortKind.SORT);
        int ordinal;
        if (sort != null && !sort.isEmpty()) {
            ordinal = Integer.parseInt(sort.get(0));
        } else {
            SharedPreferences preferences = CoreApplication.instance.getPreferences();
            ordinal = preferences.getInt("wine_list_sort_type" + listKey, SortType.LATEST_WINES.ordinal());
        }
        SortType[] types = SortType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : SortType.LATEST_WINES;
    }

    public final List<SearchFilter> getActiveFilters() {
        List<SearchFilter> active = new ArrayList<>();
        List<SearchFilter> bubbles = filterBubbles.getValue();
        if (bubbles != null) {
            for (SearchFilter bubble : bubbles) {
                if (bubble.active) {
                    active.add(bubble);
                }
            }
        }
        return active;
    }
}
