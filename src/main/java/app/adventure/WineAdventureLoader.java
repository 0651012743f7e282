package app.adventure;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.retrofit.TopListInclude;
import com.soltator.wine_adventure.models.WineBand;

import java.io.IOException;

import api.CountryCodeHelper;
import database.DatabaseHelper;
import retrofit2.Response;

/**
 * Loads a chapter of a wine adventure for its screen, off the main thread: the chapter is
 * remembered as the one the user is on, its bands show the wines stored on the device at once, and
 * each band then gets the wines it still lacks from the backend.
 */
public final class WineAdventureLoader {

    private WineAdventureLoader() {
    }

    /** Remembers chapter as the one the user is on in adventure. */
    public static void prepareChapter(Activity activity, Adventure adventure, Chapter chapter) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("wine_adventure_" + adventure.getId() + "_chapter", chapter.id).apply();
    }

    /** Fills the chapter's bands with the wines stored on the device. */
    public static void loadChapter(Activity activity, Adventure adventure, Chapter chapter) {
        for (WineBand band : chapter.bands) {
            loadBand(band, false);
        }
    }

    /**
     * Adds the band's wines not loaded yet: from the device, and with fetchMissing from the backend
     * for those not stored; one that can't be had is left out.
     */
    public static synchronized void loadBand(WineBand band, boolean fetchMissing) {
        for (long id : band.vintageIds) {
            if (isLoaded(band, id)) {
                continue;
            }
            Vintage vintage = DatabaseHelper.getVintageDao().load(id);
            if (vintage == null && fetchMissing) {
                try {
                    Response<? extends Vintage> response = CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(id),
                            false, TopListInclude.reference, false, null, null, null).execute();
                    vintage = response.isSuccessful() ? response.body() : null;
                } catch (IOException e) {
                    vintage = null;
                }
            }
            if (vintage != null) {
                band.vintages.add(vintage);
            }
        }
    }

    private static boolean isLoaded(WineBand band, long id) {
        for (Vintage vintage : band.vintages) {
            if (vintage.getId() != null && vintage.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
