package storage;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

/**
 * Keeps the last wine preference profile the backend sent for a user, as JSON in the app's
 * preferences ("wine_preference_profile_" + user id).
 */
public final class WinePreferenceProfileStore {

    private WinePreferenceProfileStore() {
    }

    /** Stores profile as the user's profile, replacing the one stored before; null removes it. */
    public static void saveWinePreferenceProfile(long userId, WinePreferenceProfileBackend profile) {
        String key = "wine_preference_profile_" + userId;
        if (profile == null) {
            CoreApplication.instance.getPreferences().edit().remove(key).apply();
        } else {
            CoreApplication.instance.getPreferences().edit().putString(key, new Gson().toJson(profile)).apply();
        }
    }
}
