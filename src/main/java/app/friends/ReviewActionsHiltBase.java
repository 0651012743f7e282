/*
 * Hooks ReviewSharingFragment into Hilt. A FragmentComponentManager built on first use supplies
 * the component, behind wrapped contexts and inflaters. On first attach the component is told,
 * through ReviewActionsCallback, that this fragment is attached, and getContext returns the
 * wrapper only after attach has supplied a base context.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ReviewActionsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReviewActionsHiltBase extends ReviewSharingFragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public final void initContextWrapper() {
      // Created once from the first base context and then reused; contextReady keeps
      // isFragmentGetContextFixDisabled for that context.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking with the volatile field and componentLock yields exactly one
      // manager.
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
      // Null is returned before attach, and after detach unless contextReady is true.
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
      // Inflated views receive a context wrapper bound to this fragment through the cloned
      // inflater.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Fails when an existing wrapper belongs to a different activity than the one now attaching.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // The flag keeps the component callback to one call across both onAttach overloads; the cast
      // requires the runtime class to be a ReviewActionsFragment.
      if (!this.injected) {
         this.injected = true;
         ((ReviewActionsCallback)this.generatedComponent()).onReviewActionsAttached((ReviewActionsFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((ReviewActionsCallback)this.generatedComponent()).onReviewActionsAttached((ReviewActionsFragment)this);
      }

   }
}
