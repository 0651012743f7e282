package loaders;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.io.IOException;

import app.support.ImageUrlHelper;
import database.DatabaseHelper;
import retrofit2.Response;

/**
 * Loads a vintage that is not stored locally from the server, stores it, hands it on and loads
 * its sections. The kind says whom it serves. Kind 0: the wine page's view model (target), for
 * the vintage id.
 */
public final class VintageLoader implements Runnable {

    /** Told whether a vintage asked for could be fetched. */
    public interface ResultListener {
        void onResult(boolean loaded);
    }

    public final int kind;
    public final Object target;
    public final Long vintageId;

    public VintageLoader(int kind, Object target, Long vintageId) {
        this.kind = kind;
        this.target = target;
        this.vintageId = vintageId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                try {
                    Response<VintageBackend> response = viewModel.api.getVintageDetails(String.valueOf(vintageId), true,
                            TopListInclude.reference, true, null, null,
                            viewModel.sharedPreferences.getString("pref_key_state", null)).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    ImageUrlHelper.saveVintage(response.body(), false);
                } catch (IOException e) {
                    Log.e("VintageLoader", "vintage " + vintageId, e);
                    return;
                }
                Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
                if (vintage != null) {
                    viewModel.vintage = vintage;
                    viewModel.vintageData.postValue(vintage);
                    viewModel.loadVintageDetails(com.soltator.CoreApplication.instance.getResources(), vintage, true);
                }
                return;
            }
            default:
                return;
        }
    }
}
