package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.u0_2;

/**
 * Saved-state provider whose type selects the target: 0 saves a ComponentActivity, any other value
 * a u0_2.
 */
public final class c_2 implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final int type;
    public final Object target;

    public c_2(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.type) {
            case 0:
                return ComponentActivity.B2((ComponentActivity) target);
            default:
                return u0_2.a((u0_2) target);
        }
    }
}
