package io;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;

/**
 * Receives a created AddEditPersonalNoteDialogFragmentSupport so its dependencies can be injected.
 */
public interface AddEditPersonalNoteSupportDialogInjector {

    void inject(AddEditPersonalNoteDialogFragmentSupport addEditPersonalNoteDialogFragmentSupport);
}
