/*
 * Handles the server's reply to an account-merge request started by
 * WelcomebackActivity.mergeUserAccount. A successful reply re-enables the sign-in item and chains
 * a user fetch through UserFetchCallback, which reads the activity and the combineAccounts flag
 * back through this object. A non-2xx reply or a transport failure instead shows failure feedback
 * chosen by the sign-in type. The callback writes straight into the activity's views and fields,
 * so it must run while that activity is alive.
 */
package com.soltator.activities;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public final class MergeUserCallback implements Callback<Void> {
    public final WelcomebackActivity activity;
    /**
     * Not applied here: UserFetchCallback copies it onto the activity only once the user fetch
     * succeeds.
     */
    public final boolean combineAccounts;
    public final RegisterActivity.SignInType signInType;

    public MergeUserCallback(final WelcomebackActivity activity, final boolean combineAccounts, final RegisterActivity.SignInType signInType) {
        this.activity = activity;
        this.combineAccounts = combineAccounts;
        this.signInType = signInType;
    }

    @Override
    public final void onResponse(final Call<Void> call, final Response<Void> response) {
        // A non-2xx reply is handled exactly like a transport failure in onFailure.
        if (!response.isSuccessful()) {
            showMergeFailed();
            return;
        }
        this.activity.setMenuItemEnabled(this.activity.signInMenuItem, true);
        // The merge result alone does not complete login; UserFetchCallback decides that from the
        // fetched user.
        this.activity.restInterface.getUser(null).enqueue(new UserFetchCallback(this));
    }

    @Override
    public final void onFailure(final Call<Void> call, final Throwable t) {
        showMergeFailed();
    }

    /** What a failed merge shows, by the way the user signed in. */
    private void showMergeFailed() {
        this.activity.hideProgress();
        this.activity.setMenuItemEnabled(this.activity.signInMenuItem, true);
        // A sign-in type other than these three gets only the hidden progress and the re-enabled
        // item above.
        if (this.signInType == RegisterActivity.SignInType.FB) {
            this.activity.showSnackbar(this.activity.getString(R.string.combine_with_account_failed));
        }
        else if (this.signInType == RegisterActivity.SignInType.EMAIL) {
            this.activity.showSnackbar(this.activity.getString(R.string.combine_with_account_failed));
            this.activity.loginLayout.setVisibility(View.VISIBLE);
            this.activity.signingInLayout.setVisibility(View.GONE);
            this.activity.incorrectText.setVisibility(View.VISIBLE);
            this.activity.setMenuItemEnabled(this.activity.signInMenuItem, true);
        }
        else if (this.signInType == RegisterActivity.SignInType.GOOGLE) {
            // The Google path shows the inline error and snackbar through onGoogleLoginFailed
            // instead of the snackbar used above.
            this.activity.onGoogleLoginFailed();
        }
    }
}
