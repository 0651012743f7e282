/*
 * Handles a request with no response body from the market section activity. On a 2xx response it
 * shows the dialog's success state and runs SwitchTaskRunnable(this, 4) on a single-use background
 * thread. On an error status it hides the dialog and shows the parsed server message. On a
 * transport failure it hides the dialog and shows a retry message.
 */
package app.callbacks;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.CartErrorNotifier;
import app.wine.helpers.AppHelpers;

public final class VoidCallbackCopy implements retrofit2.Callback<Void> {
    public final MarketSectionActivity activity;

    public VoidCallbackCopy(MarketSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        if (response.isSuccessful()) {
            activity.loadingDialog.showSuccess();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The executor is shut down at once; the task already queued still runs.
            executor.execute(new SwitchTaskRunnable(this, 4));
            executor.shutdown();
        } else {
            activity.loadingDialog.hide();
            ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
            // Shows the server's message only when the error body parsed and holds an error;
            // otherwise it shows the oops_error text.
            CartErrorNotifier.show(activity, errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : activity.getString(R.string.oops_error));
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        activity.loadingDialog.hide();
        CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
