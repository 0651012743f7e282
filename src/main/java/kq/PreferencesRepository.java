package kq;

import android.content.SharedPreferences;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import ao.ApiDataSource;
import api.CountryCodeHelper;
import retrofit2.Response;

/**
 * The signed-in user's account as the backend holds it, kept with the app's preferences.
 */
public final class PreferencesRepository {
    public final ApiDataSource dataSource;
    public final SharedPreferences preferences;

    public PreferencesRepository(ApiDataSource dataSource, SharedPreferences preferences) {
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    /**
     * Asks the backend for the signed-in user and keeps the answer as the current user. A failed
     * request leaves what is stored in place.
     */
    public void refresh() throws IOException {
        Response<UserBackend> response = dataSource.api.getUser(null).execute();
        if (response.isSuccessful() && response.body() != null) {
            CountryCodeHelper.setCurrentUser(response.body());
        }
    }
}
