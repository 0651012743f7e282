package com.soltator.fragments;

/**
 * Takes the postcode sheet's save tap; owner is the sheet.
 */
public final class InputZipCodeBottomSheetDialogFragment$Listener {
    public final InputZipCodeBottomSheetDialogFragment owner;

    public InputZipCodeBottomSheetDialogFragment$Listener(InputZipCodeBottomSheetDialogFragment owner) {
        this.owner = owner;
    }
}
