/*
 * Finishes the account-merge flow by deciding whether the user fetched after a successful merge
 * counts as a login. A user with a positive id goes to the activity's onLoginSuccess, and the
 * guest session flag is then cleared. An id of zero or less shows a wrong-password error. A
 * non-2xx reply or a transport failure shows an offline error. The activity and the
 * combineAccounts choice are reached through the owning MergeUserCallback.
 */
package com.soltator.activities;

import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.support.GuestSessionState;

import soltator.web.app.R;

public final class UserFetchCallback implements Callback<UserBackend> {
    public final MergeUserCallback owner;

    public UserFetchCallback(final MergeUserCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final Call<UserBackend> call, Response<UserBackend> response) {
        if (response.isSuccessful()) {
            final MergeUserCallback owner = this.owner;
            // Must be set before onLoginSuccess, which reads this flag to decide whether to clear
            // the database first.
            owner.activity.combineAccounts = owner.combineAccounts;
            UserBackend user = response.body();
            // For example, id 0 or -1 is treated as a failed login rather than a valid user.
            if (user.getId() > 0L) {
                this.owner.activity.onLoginSuccess(user);
                // Cleared only after onLoginSuccess has returned, so that method still runs while
                // the guest flag is set.
                GuestSessionState.active = false;
            }
            else {
                this.owner.activity.showErrorMessage(this.owner.activity.getString(R.string.the_password_is_not_correct));
                this.owner.activity.showSnackbar(this.owner.activity.getString(R.string.login_failed));
            }
        }
        else {
            this.owner.activity.showErrorMessage(this.owner.activity.getString(R.string.try_again_when_you_are_online));
            this.owner.activity.showSnackbar(this.owner.activity.getString(R.string.networkconnectivity_title));
        }
    }

    @Override
    public final void onFailure(final Call<UserBackend> call, final Throwable t) {
        this.owner.activity.showErrorMessage(this.owner.activity.getString(R.string.try_again_when_you_are_online));
        this.owner.activity.showSnackbar(this.owner.activity.getString(R.string.networkconnectivity_title));
    }
}
