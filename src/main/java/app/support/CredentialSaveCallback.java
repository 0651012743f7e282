/*
 * Receives the outcome of a credential save and passes success or an unresolvable failure to an
 * optional listener, logging the failure.
 */
package app.support;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import app.gms.ResolvingCallbacks;
import app.listeners.CredentialCallbacks;

import java.util.Objects;

/**
 * A status callback used after a user sign-in
 */
public final class CredentialSaveCallback extends ResolvingCallbacks {
    /**
     * Optional listener; each handler checks it for null before calling it.
     */
    public final CredentialCallbacks callbacks;

    public CredentialSaveCallback(FragmentActivity activity) {
        super(activity);
        callbacks = null;
    }

    @Override
    public void onResult(Result m2) {
        // The result is cast to Status, so any other Result type throws ClassCastException here.
        final Status mStatus = (Status) m2;
        Objects.toString(mStatus);
        if (this.callbacks != null) {
            this.callbacks.onSuccess();
        }
    }

    @Override
    public void onUnresolvable(Status status) {
        Log.w("m2", "CredentialsApi onUnresolvableFailure: " + status + "");
        if (this.callbacks != null) {
            this.callbacks.onFailure();
        }
    }
}
