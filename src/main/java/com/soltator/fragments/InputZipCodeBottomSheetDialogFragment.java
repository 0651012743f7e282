/*
 * Inflates the postcode sheet and keeps its field and progress view, which the settings callback
 * updates: it hides the progress and either shows the failure message on zipInput or calls
 * submitZipCode, which hands the postcode to the parent's fragment manager and closes the sheet.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import soltator.web.app.R;

/**
 * Asks for the postcode to deliver to in countryCode (argument "countryCode"). The postcode
 * entered is handed back as fragment result "zip_code" under "zip".
 */
public class InputZipCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public TextInputLayout zipInput;
    public View progressView;
    public String countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_zip_code, container, false);
        zipInput = view.findViewById(R.id.zip_input);
        progressView = view.findViewById(R.id.progress_view);
        // Without arguments, countryCode stays null.
        countryCode = getArguments() != null ? getArguments().getString("countryCode") : null;
        return view;
    }

    /**
     * Called once the postcode is saved in the settings; a listener for "zip_code" on the parent
     * manager receives the bundle.
     */
    public static void submitZipCode(InputZipCodeBottomSheetDialogFragment fragment, String zip) {
        Bundle result = new Bundle();
        result.putString("zip", zip);
        fragment.getParentFragmentManager().setFragmentResult("zip_code", result);
        fragment.dismiss();
    }
}
