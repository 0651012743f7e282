/*
 * Supplies the Bundle that a SavedStateRegistry stores for one registered key, choosing between
 * two unrelated owners at save time by the fixed tag, so one provider class serves both.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

/**
 * Saved-state provider whose type selects the target: 0 saves a ComponentActivity, any other value
 * a SavedStateHandle.
 */
public final class c_2 implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final int type;
    public final Object target;

    public c_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Bundle saveState() {
        switch (this.type) {
            case 0:
                // A new Bundle is made on each call; the activity result registry writes its state
                // into it, and that same Bundle goes back to the registry.
                Bundle outState = new Bundle();
                ((ComponentActivity) target).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            default:
                return ((SavedStateHandle) target).savedStateProvider().saveState();
        }
    }
}
