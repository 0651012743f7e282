package com.soltator.fragments;

import app.friends.QuantityPickerHiltBase;

/**
 * The quantity picker sheet as it is shown: {@link QuantityPickerBottomSheetDialogFragment2} with
 * its Hilt base, which asks the fragment component to inject it on attach.
 */
public class QuantityPickerBottomSheetDialogFragment extends QuantityPickerHiltBase {
}
