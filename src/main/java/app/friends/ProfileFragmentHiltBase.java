/*
 * Hooks ProfileFragment2 into Hilt. One lazily built FragmentComponentManager supplies the
 * component, and the fragment's context and layout inflater are wrapped so that lookups go through
 * it. The first attach injects the fragment as a ProfileFragment, and getContext returns the
 * wrapper only once attach has supplied a base context.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ProfileFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileFragmentHiltBase extends ProfileFragment2 implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on componentLock, with the field volatile, builds the manager at
      // most once even under concurrent calls.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public final void initContextWrapper() {
      // The wrapper is made once from the first base context and then reused; contextReady keeps
      // isFragmentGetContextFixDisabled for that context.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      Context context;
      // Before attach, and after detach unless contextReady is true, this returns null rather than
      // the wrapper.
      if (super.getContext() == null && !this.contextReady) {
         context = null;
      } else {
         this.initContextWrapper();
         context = this.contextWrapper;
      }

      return context;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater around a fragment wrapper gives inflated views a context tied to this
      // fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Attaching to a different activity than the one behind an existing wrapper fails this
      // check.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // The flag limits injection to one call even when both onAttach overloads run; the cast
      // requires the concrete class to be a ProfileFragment.
      if (!this.injected) {
         this.injected = true;
         ((ProfileFragmentInjector)this.generatedComponent()).inject((ProfileFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ProfileFragmentInjector)this.generatedComponent()).inject((ProfileFragment)this);
      }

   }
}
