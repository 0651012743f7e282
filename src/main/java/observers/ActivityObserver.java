package observers;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches an activity's lifecycle from the moment it is made: each lifecycle event of the activity
 * goes to the callback, until the activity is destroyed.
 */
public final class ActivityObserver implements LifecycleEventObserver {
    private final ActivityResultCallback<Lifecycle.Event> callback;

    public ActivityObserver(FragmentActivity activity, ActivityResultCallback<Lifecycle.Event> callback) {
        this.callback = callback;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        callback.onActivityResult(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
