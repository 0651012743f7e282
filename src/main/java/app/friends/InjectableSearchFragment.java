/*
 * Provides the Hilt wiring for the search fragment: one wrapped context, one lazily created
 * component manager and one injection call that hands this fragment, as a
 * SearchAllSoltatorFragment, to onSearchFragmentReady on the generated component. Attach is the
 * entry point: it checks the host activity, builds the wrapper, then injects unless an earlier
 * attach already did. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all
 * route through the same component, so anything created from them resolves against it.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.SearchAllSoltatorFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableSearchFragment extends SearchAllFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injectionDone;
    public boolean needsWrapper;

    public InjectableSearchFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        // The first check without the lock keeps later calls cheap; the second check inside the
        // lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken once, together with the wrapper, from the base context present at that moment.
            this.needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Context getContext() {
        // Returns null while unattached, like a plain fragment; once needsWrapper is true the
        // wrapper is returned whatever the base context is.
        if (super.getContext() == null && !this.needsWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models that need injection are built
        // through the component and the rest fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach, since no wrapper exists yet, and on a re-attach only when the
        // wrapper's activity is the same instance.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Shared by both overloads; without it the listener would be told twice during a single
        // attach.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((SearchAllSoltatorListener) generatedComponent()).onSearchFragmentReady((SearchAllSoltatorFragment) this);
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((SearchAllSoltatorListener) generatedComponent()).onSearchFragmentReady((SearchAllSoltatorFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
