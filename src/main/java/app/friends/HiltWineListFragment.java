/*
 * Gives the wine list fragment Hilt dependency injection through a component manager that it
 * creates on first use and keeps. The fragment wraps its context so lookups go through that
 * component, and it injects itself as a BaseWineListFragment the first time it is attached. The
 * component manager is created under componentLock with double-checked locking. Either onAttach
 * overload builds the context wrapper before injecting, and the injected flag makes the first
 * overload to run the only one that injects. getContext and onGetLayoutInflater hand out the
 * wrapped context, so views inflated here share the component.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import com.soltator.fragments.BaseWineListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltWineListFragment extends WineListFragment
        implements GeneratedComponentManager<Object> {
  // Created lazily in generatedComponent()
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager
  public final Object componentLock = new Object();

  /**
   * Created once by ensureContextWrapper and returned by getContext for the rest of the fragment's
   * life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the Hilt flag when the wrapper is made; when true, getContext returns the wrapper
   * even once the fragment's own context is gone.
   */
  public boolean contextAttached;

  /**
   * Set true before injecting, so a second onAttach call, through either overload, does not inject
   * again.
   */
  public boolean injected = false;

  /**
   * Only the first call builds a wrapper; it wraps whatever context the fragment has at that
   * moment.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The check outside the lock keeps later calls lock-free; the check inside it ensures only one
    // manager is ever stored.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment has no context of its own, unless contextAttached keeps the
    // wrapper reachable.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the fragment's wrapped context, so inflated views resolve
    // through its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity than the one the wrapper was built for throws; a null
    // wrapper means the first attach.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    if (!injected) {
        injected = true;
        // Requires the component to implement BaseWineListFragmentInjector and this object to be a
        // BaseWineListFragment, or the casts throw.
        BaseWineListFragmentInjector injector = (BaseWineListFragmentInjector) generatedComponent();
        BaseWineListFragment fragment = (BaseWineListFragment) this;
        injector.inject(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Mirrors the Activity overload without the activity check; the shared flag stops a second
    // injection.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
        injected = true;
        BaseWineListFragmentInjector injector = (BaseWineListFragmentInjector) generatedComponent();
        BaseWineListFragment fragment = (BaseWineListFragment) this;
        injector.inject(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so view models created for this fragment can receive Hilt
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
