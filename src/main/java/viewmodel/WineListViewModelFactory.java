/*
 * Lets a ViewModelProvider create a WineListViewModel with the resources, user, list key and
 * category it needs, which its constructor requires.
 */
package viewmodel;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import winelist.WineCategory;

/**
 * Makes the WineListViewModel of one list of a user.
 */
public class WineListViewModelFactory implements ViewModelProvider.Factory {

    public final Resources resources;
    public final long userId;
    public final String listKey;
    public final WineCategory wineCategory;

    public WineListViewModelFactory(Resources resources, long userId, String listKey, WineCategory wineCategory) {
        this.resources = resources;
        this.userId = userId;
        this.listKey = listKey;
        this.wineCategory = wineCategory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored and a WineListViewModel is always built, so the unchecked cast
        // holds only when that class is asked for.
        return (T) new WineListViewModel(resources, userId, listKey, wineCategory);
    }
}
