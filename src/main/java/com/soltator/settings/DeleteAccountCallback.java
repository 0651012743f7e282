/*
 * Retrofit callback for the account deletion request that moves DeleteAccountActivity on through
 * updateState, so each answer replaces the dialog on screen.
 */
package com.soltator.settings;

import com.soltator.jsonModels.ErrorResponse;

import app.wine.helpers.AppHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The result of the account deletion request: the screen moves on to ACCOUNT_DELETED, or shows the
 * server's message (or the no-connection text) as an error.
 */
public final class DeleteAccountCallback implements Callback<Void> {
    public final DeleteAccountActivity activity;

    public DeleteAccountCallback(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful is true for any HTTP status from 200 to 299; the Void body is never read.
        if (response.isSuccessful()) {
            activity.updateState(DeleteAccountActivity.DeleteAccountState.ACCOUNT_DELETED, null);
            return;
        }
        ErrorResponse error = AppHelpers.parseErrorResponse(response);
        // The server's own error text is used only when the error body parses and holds an error
        // object; otherwise the HTTP reason phrase stands in, e.g. a 403 with an empty body shows
        // the reason text sent with that status.
        String message = error != null && error.getError() != null ? error.getError().getMessage() : response.message();
        activity.updateState(DeleteAccountActivity.DeleteAccountState.SHOW_ERROR_MESSAGE, message);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Retrofit calls this when no HTTP answer was received or the answer could not be read.
        activity.updateState(DeleteAccountActivity.DeleteAccountState.SHOW_ERROR_MESSAGE,
                activity.getString(R.string.please_make_sure_you_are_online));
    }
}
