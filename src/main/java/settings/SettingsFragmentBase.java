/*
 * Hilt-style base for the settings preference fragment. It wraps the fragment's context so that
 * lookups and inflated views resolve through the fragment component. It builds that component
 * lazily and injects the fragment once on attach. Both onAttach overloads prepare the wrapper and
 * try to inject, and the injected flag lets only the first one do it.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.settings.SettingsBaseFragment;
import com.soltator.settings.SettingsPreferenceFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SettingsFragmentBase extends SettingsPreferenceFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built from the host context at first attach and reused afterwards, so the fragment keeps one
     * wrapper.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds Hilt's get-context fix flag; when true, getContext returns the wrapper even after the
     * fragment has detached.
     */
    public boolean componentContextReady;
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public SettingsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached, super.getContext() is null; unless the fix flag is set, this returns null
        // as a plain Fragment would.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created with this fragment's
        // component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettingsBaseFragment((SettingsBaseFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters get a component-aware wrapper as well, so views built from them see the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper bound to a different activity means the fragment was reattached elsewhere;
        // checkState then throws an IllegalStateException with the message below.
        if (!(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameContext = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        ensureContextWrapper();
        // androidx's onAttach(Context) calls this overload, so both run during one attach; the
        // flag makes the component inject only once.
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectSettingsBaseFragment((SettingsBaseFragment) this);
        }
    }
}
