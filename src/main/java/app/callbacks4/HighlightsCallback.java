/*
 * Holds the wine and region ids of a request for wine highlights and hands the outcome to
 * BuyingOptionsActivity.showHighlights on the given activity. A successful response passes its
 * body. An HTTP error and a failed call both pass null, so showHighlights sees a single null case
 * for either kind of failure.
 */
package app.callbacks4;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class HighlightsCallback implements Callback<List<WineHighlightBackend>> {
    public final BuyingOptionsActivity activity;
    public final long wineId;
    public final long regionId;

    public HighlightsCallback(BuyingOptionsActivity activity, long wineId, long regionId) {
        this.activity = activity;
        this.wineId = wineId;
        this.regionId = regionId;
    }

    @Override
    public final void onResponse(Call<List<WineHighlightBackend>> call, Response<List<WineHighlightBackend>> response) {
        final List<WineHighlightBackend> highlights;
        if (response.isSuccessful()) {
            // Retrofit can also give a null body for a successful response, and that reaches
            // showHighlights as null too.
            highlights = response.body();
        } else {
            highlights = null;
        }
        BuyingOptionsActivity.showHighlights(activity, wineId, regionId, highlights);
    }

    @Override
    public final void onFailure(Call<List<WineHighlightBackend>> call, Throwable t) {
        BuyingOptionsActivity.showHighlights(activity, wineId, regionId, null);
    }
}
