/*
 * Loads one wine club by id and hands it to the callback. run() makes a blocking request for the
 * clubs of the current country code and acquisition source. It takes the first club whose id
 * matches, fetches that club's subscription info, and posts a TaskRunnable with both to
 * ClubPriceHelper.mainHandler. The call uses Retrofit's synchronous execute(), so run() belongs on
 * a background thread.
 */
package checkout;

import android.util.Log;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import api.CountryCodeHelper;
import app.tasks.TaskRunnable;

import java.io.IOException;
import java.util.List;

public final class WineClubLoader implements Runnable {
    public final long clubId;
    public final ClubPriceHelper.ClubMarker callback;

    @Override
    public final void run() {
        long id = clubId;
        ClubPriceHelper.ClubMarker clubMarker = callback;
        try {
            CountryCodeHelper.getInstance().getClass();
            retrofit2.Response<List<WineClub>> response = CountryCodeHelper.getRestInterface().getWineClubs(CountryCodeHelper.getCountryCode(), ClubPriceHelper.acquisitionSource).execute();
            // A failed response, a null body or an empty list skips the search and falls through
            // to the error call below.
            if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                for (WineClub wineClub : response.body()) {
                    if (wineClub.id == id) {
                        WineClubSubscriptionInfo info = ClubPriceHelper.fetchSubscriptionForClub(wineClub);
                        // Returns right after posting, so only the first club with a matching id
                        // is used and the error call is skipped.
                        ClubPriceHelper.mainHandler.post(new TaskRunnable(3, clubMarker, wineClub, info));
                        return;
                    }
                }
            }
        } catch (IOException e) {
            // Unlike success, the error callback below is not posted to mainHandler; it runs on
            // the thread that ran run().
            Log.e("z", "IOException", e);
        }
        // Reached when the request failed or the club is not in the list
        ((MarketSectionActivity.ManagementRequestHolder) clubMarker).onError(new com.soltator.restmanager.jsonModels.Error());
    }

    /**
     * The callback is stored as a ClubMarker, but only a ManagementRequestHolder can be passed in,
     * so the cast in run() holds.
     */
    public WineClubLoader(long id, MarketSectionActivity.ManagementRequestHolder managementRequestHolder) {
        this.clubId = id;
        this.callback = managementRequestHolder;
    }
}
