/*
 * Handles the Void response of a request started from MarketSectionActivity.
 */
package app.callbacks;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.support.CartErrorNotifier;
import app.wine.helpers.AppHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dismisses the loading dialog, then finishes the activity on success or shows the error message.
 */
public final class ResultFinishCallback implements Callback<Void> {

	public final MarketSectionActivity activity;

	public ResultFinishCallback(MarketSectionActivity activity) {
		this.activity = activity;
	}

	@Override public final void onResponse(Call<Void> call, Response<Void> response) {
		// Dismissed first on every path, including success, server error and failure, so the
		// dialog never stays up after the response.
		activity.loadingDialog.dismiss();
		if (response.isSuccessful()) {
			activity.supportFinishAfterTransition();
		} else {
			ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
			String errorMessage;
			// The server's own message is shown when the error body parses and contains an error.
			// Otherwise the generic oops text is used.
			if (errorResponse != null && errorResponse.getError() != null) {
				errorMessage = errorResponse.getError().getMessage();
			} else {
				errorMessage = activity.getString(R.string.oops_error);
			}
			CartErrorNotifier.show(activity, errorMessage);
		}
	}

	@Override public final void onFailure(Call<Void> call, Throwable throwable) {
		activity.loadingDialog.dismiss();
		// A call that ends with no server response, such as a network error, always shows the
		// try-again-later text.
		CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
	}
}
