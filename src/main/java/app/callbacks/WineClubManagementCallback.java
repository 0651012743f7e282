/*
 * Receives the result of a wine club management request for the preview activity. A successful
 * HTTP status returns RESULT_OK to the caller and closes the screen. An error status or a failed
 * call shows the same generic message and hides the progress overlay.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;

import app.support.CartErrorNotifier;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WineClubManagementCallback implements Callback<ResponseBody> {
    public final WineClubManagementPreviewActivity activity;

    public WineClubManagementCallback(WineClubManagementPreviewActivity wineClubManagementPreviewActivity) {
        this.activity = wineClubManagementPreviewActivity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.supportFinishAfterTransition();
            return;
        }
        // On an HTTP error the fullscreen progress bar is set to GONE so the user can retry.
        CartErrorNotifier.show(this.activity, R.string.something_went_wrong_please_try_again_later);
        this.activity.binding.progressBar.getRoot().setVisibility(View.GONE);
    }

    /**
     * Runs for network or conversion failures, where there is no HTTP response; the screen stays
     * open for another try.
     */
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        CartErrorNotifier.show(this.activity, R.string.something_went_wrong_please_try_again_later);
        this.activity.binding.progressBar.getRoot().setVisibility(View.GONE);
    }
}
