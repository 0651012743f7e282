/*
 * Handles the reply to a vintage request for the buying-options screen. A successful body is
 * stored, read back through the vintage DAO and handed to the activity, while a network failure
 * shows null instead.
 */
package app.callbacks4;

import app.support.ImageUrlHelper;
import database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class BuyingOptionsCallback implements Callback<VintageBackend> {
    public final BuyingOptionsActivity activity;

    public BuyingOptionsCallback(BuyingOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            ImageUrlHelper.saveVintage(vintageBackend, false);
            // Reloading through the DAO hands the activity the stored entity rather than the
            // backend model. An unsuccessful response reaches neither handler branch, so the
            // activity is not called at all.
            Vintage vintage = DatabaseHelper.getVintageDao().load(vintageBackend.getId());
            this.activity.showVintage(vintage);
        }
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable t) {
        this.activity.showVintage(null);
    }
}
