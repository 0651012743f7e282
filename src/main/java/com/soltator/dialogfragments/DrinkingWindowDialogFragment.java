package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import soltator.web.app.R;

/**
 * Shows a wine's drinking window as a start and an end year the user can pick.
 */
public class DrinkingWindowDialogFragment extends DialogFragment {
    private static final String ARG_START_YEAR = "start_year";
    private static final String ARG_END_YEAR = "end_year";

    public static DrinkingWindowDialogFragment newInstance(int startYear, int endYear) {
        DrinkingWindowDialogFragment fragment = new DrinkingWindowDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_START_YEAR, startYear);
        args.putInt(ARG_END_YEAR, endYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int startYear = requireArguments().getInt(ARG_START_YEAR);
        int endYear = requireArguments().getInt(ARG_END_YEAR);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        LinearLayout pickers = new LinearLayout(requireContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(yearPicker(Math.min(startYear, thisYear), Math.max(endYear, thisYear + 50), startYear));
        pickers.addView(yearPicker(Math.min(startYear, thisYear), Math.max(endYear, thisYear + 50), endYear));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_drinking_window)
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    private NumberPicker yearPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
