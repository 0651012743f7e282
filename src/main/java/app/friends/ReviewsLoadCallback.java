/*
 * Handles the reply to a request for reviews grouped by vintage id. Each backend review is saved
 * to the local database, read back as a local Review and collected under its vintage id. The
 * resulting map replaces the adapter's reviewsByVintage on the owning TopListDetailsView, and only
 * rows whose vintage has an entry in it are redrawn.
 */
package app.friends;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import data.ReviewStore;
import database.DatabaseHelper;

import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReviewsLoadCallback implements Callback<Map<Long, List<ReviewBackend>>> {
    public final TopListDetailsView owner;

    public ReviewsLoadCallback(TopListDetailsView owner) {
        this.owner = owner;
    }

    /**
     * A failed request leaves the adapter and its reviews untouched.
     */
    public final void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable t) {
    }

    public final void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
        if (response.isSuccessful()) {
            Map<Long, List<ReviewBackend>> body = response.body();
            if (body != null) {
                HashMap<Long, List<Review>> reviewsByVintage = new HashMap<>(body.size());
                for (Map.Entry<Long, List<ReviewBackend>> entry : body.entrySet()) {
                    List<ReviewBackend> reviews = entry.getValue();
                    List<Review> reviews2 = new ArrayList<>();
                    for (ReviewBackend reviewBackend : reviews) {
                        Review local = DatabaseHelper.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(reviewBackend.getId()), new WhereCondition[0]).unique();
                        // Copying the existing local id onto the backend review ties the save to
                        // the row already stored for that server id.
                        if (local != null) {
                            reviewBackend.setLocal_id(local.getLocal_id());
                        }
                        try {
                            ReviewStore.save(reviewBackend, CoreApplication.getUserId(), null, false);
                            local = DatabaseHelper.getReviewDao().queryBuilder().where(ReviewDao.Properties.Id.eq(reviewBackend.getId()), new WhereCondition[0]).unique();
                            // The row is read back after saving so the list holds database records
                            // rather than backend objects; a review whose save throws is left out.
                            reviews2.add(local);
                        } catch (Exception ex) {
                        }
                    }
                    // A vintage is entered even when none of its reviews were saved, with an empty
                    // list, so its row is still redrawn.
                    reviewsByVintage.put(entry.getKey(), reviews2);
                }
                if (this.owner.adapter != null) {
                    this.owner.adapter.reviewsByVintage = reviewsByVintage;
                    // i counts every item, with or without a vintage, so it stays equal to the
                    // adapter position; with items of vintage 5, none and 9 and only 9 in the map,
                    // just position 2 is redrawn.
                    int i = 0;
                    for (TopListItem item : this.owner.adapter.items) {
                        if (!(item.getVintage() == null || !reviewsByVintage.keySet().contains(item.getVintage().getId()))) {
                            this.owner.adapter.notifyItemChanged(i);
                        }
                        i++;
                    }
                }
            }
        }
    }
}
