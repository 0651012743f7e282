/*
 * Adds Hilt dependency injection to the find-friends fragment. On attach, it wraps the fragment's
 * context in a Hilt context wrapper, builds the fragment component once and injects the fragment
 * through FindFriendsFragmentInjector. getContext and the layout inflater hand out wrapped
 * contexts. The default view-model factory is routed through Hilt's fragment factory.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.FindFriendsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFindFriendsBase extends FindFriendsFragment2 implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag when the wrapper is first built. When true, getContext returns the
     * wrapper even after the fragment's own context is gone.
     */
    public boolean hasFallbackContext;
    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built
     * manager. componentLock guards its one-time creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection, since both onAttach overloads may run during one attach.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        // The wrapper is built once and then reused, so later calls keep the first wrapper even if
        // the base context changes.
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
        // Returns null before attach, or after detach, unless the fallback flag was set.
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
            ((FindFriendsFragmentInjector) generatedComponent()).inject((FindFriendsFragment) this);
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
        // A second attach to a different activity fails this check, because the cached wrapper
        // still points at the first activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FindFriendsFragmentInjector) generatedComponent()).inject((FindFriendsFragment) this);
        }
    }
}
