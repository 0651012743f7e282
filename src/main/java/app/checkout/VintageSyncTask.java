package app.checkout;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import api.CountryCodeHelper;

import app.support.ImageUrlHelper;
import retrofit2.Response;

/**
 * Fetches a vintage from the backend, with its prices, and stores it over the local copy. Runs
 * on a background thread; a failed fetch is only logged.
 */
public final class VintageSyncTask implements Runnable {
    public final long vintageId;

    public VintageSyncTask(long vintageId) {
        this.vintageId = vintageId;
    }

    @Override
    public void run() {
        try {
            Response<VintageBackend> response = CountryCodeHelper.getInstance().getRestInterface()
                    .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                            CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
            if (response.isSuccessful()) {
                ImageUrlHelper.saveVintage(response.body(), false);
            }
        } catch (Exception e) {
            Log.e("VintageSyncTask", "vintage " + vintageId, e);
        }
    }
}
