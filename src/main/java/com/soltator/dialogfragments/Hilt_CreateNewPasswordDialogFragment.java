/*
 * Injects the new-password bottom sheet once, on its first attach, through a fragment component
 * that generatedComponent creates lazily and keeps.
 */
package com.soltator.dialogfragments;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.CreateNewPasswordDialogInjector;

/**
 * Hilt base of the new-password bottom sheet: injects it through its fragment component on the
 * first attach.
 */
public abstract class Hilt_CreateNewPasswordDialogFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {

    private FragmentComponentManager componentManager;
    private boolean injected;

    @Override
    public Object generatedComponent() {
        // Created on first use, so each fragment instance has exactly one component manager.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach can run again when the fragment is reattached; the flag limits injection to the
        // first attach.
        if (!injected) {
            injected = true;
            ((CreateNewPasswordDialogInjector) generatedComponent())
                    .onCreateNewPasswordInjected((CreateNewPasswordDialogFragment) this);
        }
    }
}
