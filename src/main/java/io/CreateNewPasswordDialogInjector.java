/*
 * Declares one method that takes a CreateNewPasswordDialogFragment, in the same form as the net
 * promoter injector.
 */
package io;

import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;

public interface CreateNewPasswordDialogInjector {

    public abstract void onCreateNewPasswordInjected(CreateNewPasswordDialogFragment createNewPasswordDialogFragment);
}
