package app.rating;

import android.content.Context;
import android.content.Intent;

import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * Opens the rating and review screen for a wine: the user's wine (or its label scan), the vintage,
 * and a rating to start from. A forced new rating starts a new review instead of editing the last.
 */
public final class RatingLauncher {

    private RatingLauncher() {
    }

    /**
     * userVintage or localLabelId names what is rated, vintage or vintageId the vintage; rating may
     * be null.
     */
    public static void launch(Context context, UserVintage userVintage, Vintage vintage, Float rating,
                              Long localLabelId, Long vintageId, boolean forcedNewRating) {
        Intent intent = new Intent(context, DecimalReviewActivity.class);
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
            if (localLabelId == null) {
                localLabelId = userVintage.getLocal_label_id();
            }
        }
        if (localLabelId != null) {
            intent.putExtra("local_label_id", localLabelId);
        }
        Long id = vintage != null ? vintage.getId() : vintageId;
        if (id != null) {
            intent.putExtra("VINTAGE_ID", id);
        }
        if (rating != null) {
            intent.putExtra("rating", rating);
        }
        intent.putExtra("forced_new_rating", forcedNewRating);
        context.startActivity(intent);
    }
}
