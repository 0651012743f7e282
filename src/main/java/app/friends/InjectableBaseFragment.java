/*
 * Hooks a scanning fragment into a Hilt-generated component. The fragment's context is wrapped
 * once by FragmentComponentManager, and the component manager is built lazily under a lock the
 * first time generatedComponent is called. On the first attach, ensureContextWrapper runs before
 * the component is asked to attachScanner with this fragment, so injection already sees the
 * wrapped context. Layout inflaters and the default ViewModel factory are replaced by Hilt-aware
 * versions, so views and view models created later also resolve through the same component.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ScanningFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableBaseFragment extends ScanProgressFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked lock in generatedComponent never hands another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards the single injection call; the Activity and Context overloads of onAttach can both
     * run for one attach, and only the first one reaches attachScanner.
     */
    public boolean injectionDone;
    public boolean needsWrapper;

    public InjectableBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first made; when the flag reports the fix disabled,
            // getContext keeps returning the wrapper even after the base context has become null.
            this.needsWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    public final Context getContext() {
        // Before the first attach the base context is null and needsWrapper is still false, so
        // null comes back instead of a wrapper built around null.
        if (super.getContext() == null && !this.needsWrapper) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper left from an earlier attach belongs to a different activity, so a
        // fragment re-attached to a new activity stops here.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ScanningFragmentListener) generatedComponent()).attachScanner((ScanningFragment) this);
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ScanningFragmentListener) generatedComponent()).attachScanner((ScanningFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself so views inflated through it get a context tied to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
