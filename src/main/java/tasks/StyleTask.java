package tasks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.viewModels.VintageDetailsViewModel;

import retrofit2.Response;

/**
 * A wine page load step for the wine's taste: 1 (the vintage) posts the wine's taste
 * characteristics; 2 (a wine with a style) keeps them, with their structure, as the page's taste
 * state. Releases one count of the page's load latch when done.
 */
public final class StyleTask implements Runnable {
    private final int action;
    private final VintageDetailsViewModel model;
    private final Object subject;

    public StyleTask(int action, VintageDetailsViewModel model, Object subject) {
        this.action = action;
        this.model = model;
        this.subject = subject;
    }

    @Override
    public void run() {
        try {
            long wineId = action == 1 ? ((Vintage) subject).getWine_id() : ((Wine) subject).getId();
            Response<TasteCharacteristics> response = model.api.getTasteCharacteristics(wineId).execute();
            TasteCharacteristics taste = response.isSuccessful() ? response.body() : null;
            if (taste != null) {
                if (action == 1) {
                    model.tasteCharacteristicsData.postValue(taste);
                } else {
                    model.requestBuilder.taste = taste;
                    model.requestBuilder.structure = taste.structure;
                }
            }
        } catch (Throwable t) {
            Log.e("VintageDetailsViewModel", "Throwable", t);
        }
        model.loadLatch.countDown();
    }
}
