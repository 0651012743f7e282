/*
 * Gives a DecimalReviewFragment Hilt dependency injection. The fragment owns a lazily built
 * component manager and wraps its context so that lookups go through that component. It injects
 * itself the first time it is attached. generatedComponent builds the manager with double-checked
 * locking on a volatile field. Both onAttach overloads set up the context wrapper before
 * injecting, and the injected flag keeps injection to one run even when both overloads fire.
 * getContext and onGetLayoutInflater hand out the wrapped context, so views inflated by the
 * fragment see the same component.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.soltator.fragments.DecimalReviewFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {
  // Created lazily in generatedComponent()
  public volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager
  public final Object componentLock = new Object();

  /**
   * Built on first need and then kept; getContext returns this wrapper rather than the plain
   * fragment context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
   * wrapper even after the fragment's own context becomes null.
   */
  public boolean contextAttached;

  /**
   * Set before the inject call, so whichever onAttach overload runs second skips injection.
   */
  public boolean injected = false;

  /**
   * Builds the wrapper only on the first call; later calls, including after a detach, keep that
   * first wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context base = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips the lock once the manager exists; the check inside the lock stops
    // two threads from each creating a manager.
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
    // Before attach, or after detach unless the flag set contextAttached, this returns null
    // instead of wrapping a null base.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context ties the views inflated for this fragment to its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is attached again to a different activity than the one its wrapper
    // was made for; a null wrapper means this is the first attach.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    if (!injected) {
        injected = true;
        // The casts require the component to implement DecimalReviewInjector and the concrete
        // fragment to be a DecimalReviewFragment, or attach throws ClassCastException.
        DecimalReviewInjector injector = (DecimalReviewInjector) generatedComponent();
        DecimalReviewFragment fragment = (DecimalReviewFragment) this;
        injector.injectDecimalReview(fragment);
    }
  }

  @Override
  public void onAttach(Context context) {
    // Same steps as the Activity overload without the activity check; the shared flag keeps the
    // pair from injecting twice.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
        injected = true;
        DecimalReviewInjector injector = (DecimalReviewInjector) generatedComponent();
        DecimalReviewFragment fragment = (DecimalReviewFragment) this;
        injector.injectDecimalReview(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this fragment can receive Hilt
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
