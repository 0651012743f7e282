/*
 * Handles a request with no response body made from the market section activity. A 2xx response
 * shows the loading dialog's success state and starts BackgroundTaskRunnable(this, 0) on a
 * single-use background thread. Any other status hides the dialog and shows the server's error
 * message. A transport failure hides the dialog and asks the user to retry.
 */
package app.callbacks;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.CartErrorNotifier;
import app.wine.helpers.AppHelpers;

public final class VoidCallback implements retrofit2.Callback<Void> {
    public final MarketSectionActivity activity;

    public VoidCallback(MarketSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        if (response.isSuccessful()) {
            activity.loadingDialog.showSuccess();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // shutdown() comes right after execute; the queued task still runs to completion.
            executor.execute(new BackgroundTaskRunnable(this, 0));
            executor.shutdown();
        } else {
            activity.loadingDialog.hide();
            ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
            // Falls back to oops_error when the error body can't be parsed or holds no error
            // object.
            CartErrorNotifier.show(activity,
                    errorResponse == null || errorResponse.getError() == null ? activity.getString(R.string.oops_error) : errorResponse.getError().getMessage());
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        activity.loadingDialog.hide();
        CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
