/*
 * Refreshes a user's taste data from the server into local stores. The constructor runs one
 * BackgroundTaskRunnable for this view model on a new single-thread executor.
 * refreshUserPreferences counts the user's local reviews and then makes four blocking requests:
 * styles, rated regions and rated grapes with that count, and the preference profile without it.
 * Each successful body is saved to its store, and each step has its own try, so a failing request
 * is logged and the next one still runs.
 */
package club.dorreria;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import api.CountryCodeHelper;
import database.DatabaseHelper;
import app.callbacks.BackgroundTaskRunnable;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Response;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.RatedGrapeStore;
import storage.WinePreferenceProfileStore;
import storage.UserStyleStore;
import storage.RatedRegionStore;

public final class PreferenceLoadViewModel extends ViewModel {
    /**
     * Nothing in this class posts to it.
     */
    public final MutableLiveData<Void> refreshTrigger;

    public PreferenceLoadViewModel(final SavedStateHandle savedStateHandle) {
        this.refreshTrigger = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BackgroundTaskRunnable(this, 1));
        // shutdown() lets the queued task finish and then ends the thread, so the executor does
        // not outlive its one task.
        executor.shutdown();
    }

    /**
     * Uses Retrofit's execute(), so it blocks and must run off the main thread; a review count of
     * 0 is sent as is.
     */
    public static void refreshUserPreferences(long userId) {
        QueryBuilder qb = DatabaseHelper.getReviewDao().queryBuilder();
        qb.where(ReviewDao.Properties.UserId.eq(userId));
        long reviewNumber = qb.count();
        try {
            CountryCodeHelper.getInstance();
            Response userStylesResp = CountryCodeHelper.getRestInterface().getUserStyles(userId, reviewNumber).execute();
            if (userStylesResp.isSuccessful()) {
                UserStyleStore.save(userId, (List) userStylesResp.body());
            }
        } catch (Throwable t) {
            Log.e("e", "Throwable", t);
        }
        try {
            CountryCodeHelper.getInstance();
            Response ratedRegionResp = CountryCodeHelper.getRestInterface().getUserRatedRegions(userId, reviewNumber).execute();
            if (ratedRegionResp.isSuccessful()) {
                RatedRegionStore.saveRatedRegions(userId, (List) ratedRegionResp.body());
            }
        } catch (Exception e1) {
            Log.e("e", "Exception", e1);
        }
        try {
            CountryCodeHelper.getInstance();
            Response ratedGrapeResp = CountryCodeHelper.getRestInterface().getUserRatedGrapes(userId, reviewNumber).execute();
            if (ratedGrapeResp.isSuccessful()) {
                RatedGrapeStore.saveRatedGrapes(userId, (List) ratedGrapeResp.body());
            }
        } catch (Exception e2) {
            Log.e("e", "Exception", e2);
        }
        try {
            CountryCodeHelper.getInstance();
            Response profileResponse = CountryCodeHelper.getRestInterface().getWinePreferenceProfile(userId).execute();
            if (profileResponse.isSuccessful()) {
                WinePreferenceProfileBackend profileBackend = (WinePreferenceProfileBackend) profileResponse.body();
                // A store failure is logged on its own, separately from a failure of the request.
                try {
                    WinePreferenceProfileStore.saveWinePreferenceProfile(userId, profileBackend);
                } catch (Exception e) {
                    Log.e("e", "Exception", e);
                }
            }
        } catch (Exception e) {
            Log.e("e", "Exception", e);
        }
    }

}
