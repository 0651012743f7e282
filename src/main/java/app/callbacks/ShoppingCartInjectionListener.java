/*
 * When the activity's context becomes available, it calls inject on the ShoppingCartBaseActivity
 * it was built with, which triggers that screen's dependency injection.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShoppingCartInjectionListener implements OnContextAvailableListener {

    public final ShoppingCartBaseActivity activity;

    public ShoppingCartInjectionListener(ShoppingCartBaseActivity activity) {
        this.activity = activity;
    }

    @Override public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
