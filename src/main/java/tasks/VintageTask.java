package tasks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;

import database.DatabaseHelper;

/**
 * A wine page load step for the vintage. Built with the vintage first, it posts the stored "match
 * for you" of the vintage; built with the view model first, it fetches the vintage's details from
 * the server again and posts the stored vintage. Either way it releases one count of the page's
 * load latch when done.
 */
public final class VintageTask implements Runnable {
    private final VintageDetailsViewModel model;
    private final Vintage vintage;
    private final boolean match;

    public VintageTask(Vintage vintage, VintageDetailsViewModel model) {
        this.model = model;
        this.vintage = vintage;
        this.match = true;
    }

    public VintageTask(VintageDetailsViewModel model, Vintage vintage) {
        this.model = model;
        this.vintage = vintage;
        this.match = false;
    }

    @Override
    public void run() {
        try {
            if (match) {
                model.matchPercentageData.postValue(DatabaseHelper.getDaoSession().getMatchPercentageDao().load(vintage.getId()));
            } else {
                model.refreshVintageDetails(vintage.getId());
                model.vintageRecord.postValue(DatabaseHelper.getVintageDao().load(vintage.getId()));
            }
        } catch (Throwable t) {
            Log.e("VintageDetailsViewModel", "Throwable", t);
        }
        model.loadLatch.countDown();
    }
}
