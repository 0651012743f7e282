/*
 * Adds Hilt support to a plain androidx Fragment used by the onboarding pager. A single
 * FragmentComponentManager, created on demand, backs the wrapped context, the wrapped inflater and
 * the view-model factory. The first attach injects the fragment as a
 * ProfileOnboardingPagerFragment, and getContext returns the wrapper only after attach has given a
 * base context.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileOnboardingHiltBase extends Fragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * With no layout id, the base Fragment inflates no view on its own.
    */
   public ProfileOnboardingHiltBase() {
   }

   // The layout is the one whose id is passed.
   public ProfileOnboardingHiltBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   public final void initContextWrapper() {
      // Built from the first base context and kept for the fragment's life; contextReady stores
      // isFragmentGetContextFixDisabled as read at that moment.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // The volatile field and componentLock make this double-checked locking, so only one manager
      // is ever created.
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
      Context context;
      // Null comes back before attach and, unless contextReady is true, after detach; otherwise
      // the wrapper is returned.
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
      // The fragment's default factory is handed to DefaultViewModelFactories, and the factory
      // returned from there is what view models use.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through the clone get a context wrapper bound to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Once a wrapper exists, attaching to an activity other than the one it wraps fails this
      // check.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // Injection happens once even if both onAttach overloads run, and the cast requires the
      // runtime class to be a ProfileOnboardingPagerFragment.
      if (!this.injected) {
         this.injected = true;
         ((ProfileOnboardingPagerFragmentInjector)this.generatedComponent()).inject((ProfileOnboardingPagerFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ProfileOnboardingPagerFragmentInjector)this.generatedComponent()).inject((ProfileOnboardingPagerFragment)this);
      }

   }
}
