package loaders;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;

import api.CountryCodeHelper;
import app.support.ImageUrlHelper;
import retrofit2.Response;

/**
 * Fetches one vintage from the server, with its prices, top lists and highlights for the user's
 * state, and stores it in place of the stored copy. Runs on the calling thread.
 */
public final class VintageLoadTask {
    private final long vintageId;

    public VintageLoadTask(long vintageId) {
        this.vintageId = vintageId;
    }

    /** Throws IOException when the server can't be reached; a refused answer stores nothing. */
    public void load() throws IOException {
        Response<VintageBackend> response = CountryCodeHelper.getRestInterface().getVintageDetails(String.valueOf(vintageId), true,
                TopListInclude.reference, true, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
        if (response.isSuccessful() && response.body() != null) {
            ImageUrlHelper.saveVintage(response.body(), false);
        }
    }
}
