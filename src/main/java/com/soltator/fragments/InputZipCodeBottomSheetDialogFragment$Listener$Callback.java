package com.soltator.fragments;

import android.view.View;
import app.support.AddressManager;

/**
 * Answer to saving the postcode in the user's settings: once saved, the postcode is submitted; a
 * failure hides the progress and shows the message on the field.
 */
public final class InputZipCodeBottomSheetDialogFragment$Listener$Callback implements AddressManager.SettingsListener {
    private final InputZipCodeBottomSheetDialogFragment$Listener listener;
    private final String zip;

    public InputZipCodeBottomSheetDialogFragment$Listener$Callback(InputZipCodeBottomSheetDialogFragment$Listener listener, String zip) {
        this.listener = listener;
        this.zip = zip;
    }

    @Override
    public void onSettingsUpdated() {
        listener.owner.progressView.setVisibility(View.GONE);
        InputZipCodeBottomSheetDialogFragment.submitZipCode(listener.owner, zip);
    }

    @Override
    public void onSettingsFailed(String message, Throwable error) {
        listener.owner.progressView.setVisibility(View.GONE);
        listener.owner.zipInput.setError(message);
    }
}
