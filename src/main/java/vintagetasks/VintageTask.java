package vintagetasks;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;

import database.DatabaseHelper;

/**
 * A wine page step on the view model's vintage, chosen by kind. 2: the stored vintage was shown;
 * its details are fetched from the server again and the stored vintage is shown anew.
 */
public final class VintageTask implements Runnable {
    public final VintageDetailsViewModel viewModel;
    public final int kind;

    public VintageTask(VintageDetailsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        Vintage vintage = viewModel.vintage;
        if (vintage == null) {
            return;
        }
        viewModel.refreshVintageDetails(vintage.getId());
        Vintage refreshed = DatabaseHelper.getVintageDao().load(vintage.getId());
        if (refreshed != null) {
            viewModel.vintage = refreshed;
            viewModel.vintageData.postValue(refreshed);
        }
    }
}
