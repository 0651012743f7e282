/*
 * Completes the select-vintage flow. Whatever the reply, it starts a ShareBuilder with the
 * global-search source, closes the progress dialog and finishes the activity with its transition.
 * A non-null body supplies the vintage id and is saved locally if not yet stored. Otherwise the
 * activity's own vintage id is used, except for a successful reply with a null body, which starts
 * no share.
 */
package app.callbacks4;

import android.app.ProgressDialog;

import app.support.FeedSource;
import app.support.ImageUrlHelper;
import app.support.ShareBuilder;
import database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.activities.SelectVintageActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

public final class VintageSearchCallback implements Callback<VintageBackend> {
    public final ProgressDialog dialog;
    public final SelectVintageActivity activity;

    public VintageSearchCallback(SelectVintageActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        FeedSource feedSource = FeedSource.GLOBAL_SEARCH;
        // Nothing runs once the activity is finishing, so a reply that arrives after it closes has
        // no effect.
        if (activity.isFinishing()) return;

        if (response.isSuccessful()) {
            VintageBackend vintageBackend = response.body();
            if (vintageBackend != null) {
                // Saving only when the DAO has no row keeps any vintage already stored locally as
                // it is.
                if (DatabaseHelper.getVintageDao().load(vintageBackend.getId()) == null) {
                    ImageUrlHelper.saveVintage(vintageBackend, false);
                }
                ShareBuilder shareBuilder = new ShareBuilder(activity);
                shareBuilder.setVintageId(vintageBackend.getId());
                shareBuilder.source = feedSource;
                shareBuilder.start();
            }
            // The dialog is closed only if still showing. The failure paths below dismiss it
            // without this check.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            activity.supportFinishAfterTransition();
        } else {
            // A non-success status falls back to the vintage the activity already holds, the same
            // as onFailure.
            ShareBuilder shareBuilder = new ShareBuilder(activity);
            shareBuilder.setVintageId(activity.vintage.getId());
            shareBuilder.source = feedSource;
            shareBuilder.start();
            dialog.dismiss();
            activity.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onFailure(Call<VintageBackend> call, Throwable t) {
        if (activity.isFinishing()) return;

        ShareBuilder shareBuilder = new ShareBuilder(activity);
        shareBuilder.setVintageId(activity.vintage.getId());
        shareBuilder.source = FeedSource.GLOBAL_SEARCH;
        shareBuilder.start();
        dialog.dismiss();
        activity.supportFinishAfterTransition();
    }
}
