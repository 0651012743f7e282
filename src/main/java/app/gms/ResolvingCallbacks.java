package app.gms;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * A Play services result callback of a screen; onUnresolvable takes a failure the user cannot fix.
 */
public abstract class ResolvingCallbacks implements ResultCallback<Result> {
    public final FragmentActivity activity;

    protected ResolvingCallbacks(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract void onUnresolvable(Status status);
}
