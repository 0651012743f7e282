/*
 * Does the same Hilt setup as the plain personal note base, but for the Support dialog variant.
 * The component manager is created lazily, the context wrapper is built on attach, and injection
 * happens once. Injection goes through AddEditPersonalNoteSupportDialogInjector and casts this to
 * AddEditPersonalNoteDialogFragmentSupport. Only a subclass of that type can attach without a
 * ClassCastException. getContext and the inflater give out the Hilt-wrapped context.
 */
package io;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltAddEditPersonalNoteSupportBase extends AddEditPersonalNoteBase implements GeneratedComponentManager {

    /**
     * Created on the first initContextWrapper call and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Stores the FragmentGetContextFix flag that getContext falls back on when the host context is
     * null.
     */
    public boolean hasHiltContext;
    public final Object componentLock;
    /**
     * Volatile, so the double-checked creation below hands other threads a fully constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Ensures only one injection when both attach overloads fire for one attach.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Only the first caller inside the lock builds the manager; later callers read it without
        // locking.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Must follow attach so super.getContext() is non-null; the wrapper is made only once.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the flag saved from FragmentGetContextFix says to keep
        // returning the wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }

        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean flag;

        super.onAttach(activity);
        // The flag is false only when a wrapper already exists and findActivity of it differs from the
        // activity now attaching.
        if (this.contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            flag = false;
        } else {
            flag = true;
        }
        // Throws IllegalStateException with this text when reattached to a different activity.
        dagger.hilt.internal.Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before inject, so re-entry during injection does not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((AddEditPersonalNoteSupportDialogInjector) this.generatedComponent()).inject((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AddEditPersonalNoteSupportDialogInjector) this.generatedComponent()).inject((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's own default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltAddEditPersonalNoteSupportBase() {

        super();
        // The lock is final and is set here, before any component lookup can happen.
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The cloned inflater carries a Hilt wrapper, so views inflated here see the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
