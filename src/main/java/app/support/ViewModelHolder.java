/*
 * Offers a lazily created shared instance for fetching activity-scoped view models, plus a static
 * count of a user's rows in the user-vintage table.
 */
package app.support;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import database.DatabaseHelper;

public final class ViewModelHolder {
    public static ViewModelHolder sInstance;

    public static ViewModelHolder getInstance() {
        if (ViewModelHolder.sInstance == null) {
            ViewModelHolder.sInstance = new ViewModelHolder();
        }

        return ViewModelHolder.sInstance;
    }

    public <T extends ViewModel> T getViewModel(FragmentActivity fragmentActivity, Class<T> cls) {
        // A new provider on each call still returns the same view model for the same activity and
        // class, because the activity's ViewModelStore keeps it.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity);
        return viewModelProvider.get(cls);
    }

    /** How many wines the user has (the profile's My wines: every wine of the user's wine list). */
    public static int wishlistCount(long userId) {
        // The query runs on the calling thread, and its long count is narrowed to int, so a count
        // above Integer.MAX_VALUE would wrap.
        return (int) DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(userId))
                .count();
    }
}
