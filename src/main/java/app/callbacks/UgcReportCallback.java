/*
 * Retrofit callback for a UGC report submission that hides the activity's progress view before
 * anything else. A successful response opens the report-submitted screen and closes the current
 * one. An unsuccessful response shows the server's error message when the body parses to one, and
 * otherwise a generic error text. A transport failure shows a try-again-later message.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.support.CartErrorNotifier;
import app.wine.helpers.AppHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UgcReportCallback implements Callback<Void> {

    public final UGCReportTypeWithBottomSheetBehaviour activity;

    public UgcReportCallback(final UGCReportTypeWithBottomSheetBehaviour activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Call<Void> call, final Response<Void> response) {
        // Hidden before branching, so the progress view clears on every response, successful or
        // not.
        this.activity.progressView.setVisibility(View.GONE);
        if (!response.isSuccessful()) {
            final ErrorResponse parseErrorBody = AppHelpers.parseErrorResponse(response);
            // Falls back to the generic string when the error body cannot be parsed or carries no
            // error object.
            if (parseErrorBody != null && parseErrorBody.getError() != null) {
                CartErrorNotifier.show(this.activity, parseErrorBody.getError().getMessage());
            }
            else {
                final UGCReportTypeWithBottomSheetBehaviour activity = this.activity;
                CartErrorNotifier.show(activity, activity.getString(com.soltator.marketsection.R.string.oops_error));
            }
        }
        else {
            // The submitted screen is started before this one finishes with its exit transition.
            this.activity.startActivity(new Intent(this.activity, ReportSubmittedActivityWithBottomSheetBehaviour.class));
            this.activity.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onFailure(final Call<Void> call, final Throwable t) {
        // As in onResponse, progress is hidden before the message is shown.
        this.activity.progressView.setVisibility(View.GONE);
        final UGCReportTypeWithBottomSheetBehaviour activity = this.activity;
        CartErrorNotifier.show(activity, activity.getString(com.soltator.marketsection.R.string.something_went_wrong_please_try_again_later));
    }
}
