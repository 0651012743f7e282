package tasks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.util.List;

import app.support.ImageUrlHelper;
import data.ReviewStore;
import retrofit2.Response;

/**
 * A wine page load step: the community reviews of the vintage's year (kind 0 the most helpful,
 * kind 1 the latest), stored locally for the page's review lists. Releases one count of the
 * page's load latch when done.
 */
public final class ReviewTask implements Runnable {
    /** How many latest reviews one load asks for. */
    static final int LATEST_LIMIT = 10;

    private final VintageDetailsViewModel model;
    private final Vintage vintage;
    private final int kind;

    public ReviewTask(VintageDetailsViewModel model, Vintage vintage, int kind) {
        this.model = model;
        this.vintage = vintage;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // A vintage without a numeric year (a non-vintage) asks for the wine's reviews.
            Integer year = ImageUrlHelper.vintageYear(vintage);
            Response<List<ReviewBackend>> response = kind == 0
                    ? model.api.getHelpfulCommunityWineReviews(vintage.getWine_id(), year, 1).execute()
                    : model.api.getLatestCommunityWineReviews(vintage.getWine_id(), year, 0, LATEST_LIMIT).execute();
            if (response.isSuccessful() && response.body() != null) {
                for (ReviewBackend review : response.body()) {
                    ReviewStore.save(review, 0, null, false);
                }
            }
        } catch (Throwable t) {
            Log.e("VintageDetailsViewModel", "Throwable", t);
        }
        model.loadLatch.countDown();
    }
}
