/*
 * Adds Hilt injection to the home feed fragment. Attaching builds a Hilt context wrapper around
 * the fragment's context, creates the fragment component once and passes the fragment to
 * HomeFeedCallback.onHomeFeedAttached for injection. Contexts returned by getContext and by the
 * layout inflater are wrapped, and view models are created through Hilt's default fragment
 * factory.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.HomeFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltHomeFeedBase extends HomeFeedFragment2 implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read from the Hilt flag on the first wrapper build. When true, getContext keeps returning
     * the wrapper after the fragment's own context is cleared.
     */
    public boolean hasFallbackContext;
    /**
     * Volatile so the unlocked first check in generatedComponent never sees a half-built manager.
     * componentLock serializes the single creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures onHomeFeedAttached runs once, whichever onAttach overload reaches it first.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is created on the first call only. Later calls reuse it unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null when the fragment has no host context, unless the fallback flag keeps the
        // wrapper available.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HomeFeedCallback) generatedComponent()).onHomeFeedAttached((HomeFeedFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity, since the cached wrapper would still refer
        // to the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HomeFeedCallback) generatedComponent()).onHomeFeedAttached((HomeFeedFragment) this);
        }
    }
}
