/*
 * Wires the quantity picker bottom sheet into Hilt. A FragmentComponentManager created on first
 * use provides the component, the context and inflater are wrapped around it, and the first attach
 * passes the fragment to QuantityPickerInjector.injectQuantityPicker. getContext yields the
 * wrapper only after attach has supplied a base context.
 */
package app.friends;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class QuantityPickerHiltBase extends QuantityPickerBottomSheetDialogFragment2 implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public final void initContextWrapper() {
      // The wrapper is created only once, from the first base context; contextReady keeps the
      // value of isFragmentGetContextFixDisabled for it.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // The volatile manager is checked again under componentLock, so concurrent first calls still
      // create only one.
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
      // Returns null until attach, and after detach too unless contextReady is true.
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
      // Wraps the inherited default factory in Hilt's fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries a fragment-bound context wrapper into every view it inflates.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // A second attach to a different activity than the existing wrapper's fails here.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // The flag stops a second injection when both onAttach overloads run; the cast needs the
      // fragment to be a QuantityPickerBottomSheetDialogFragment.
      if (!this.injected) {
         this.injected = true;
         ((QuantityPickerInjector)this.generatedComponent()).injectQuantityPicker((QuantityPickerBottomSheetDialogFragment)this);
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((QuantityPickerInjector)this.generatedComponent()).injectQuantityPicker((QuantityPickerBottomSheetDialogFragment)this);
      }

   }
}
