/*
 * Lets the user pick a drinking window as two years and, on OK, stores it on the user's entry of
 * the wine shown by the host activity and queues it to be sent. newInstance packs the initial
 * years into the arguments that onCreateDialog reads, and both pickers share one range wide enough
 * for those years and the next fifty. save reads the entry from the host, so the dialog only
 * stores anything over a BaseVintageActivity or NonVintageLabelActivity that holds one.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.winedetails.NonVintageLabelActivity;
import com.soltator.workers.EditDrinkingWindowWorker;

import java.util.Calendar;

import database.DatabaseHelper;
import soltator.web.app.R;

/**
 * Shows a wine's drinking window as a start and an end year the user can pick; OK keeps the years
 * picked as the window of the user's entry of the wine.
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
        // The range starts at the earlier of startYear and this year and ends at the later of
        // endYear and fifty years ahead; example: 2030 to 2040 in 2024 gives 2024 to 2074, so both
        // initial values fit.
        NumberPicker start = yearPicker(Math.min(startYear, thisYear), Math.max(endYear, thisYear + 50), startYear);
        NumberPicker end = yearPicker(Math.min(startYear, thisYear), Math.max(endYear, thisYear + 50), endYear);
        pickers.addView(start);
        pickers.addView(end);
        // There is no negative button, so leaving the dialog any way but OK saves nothing.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_drinking_window)
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(start.getValue(), end.getValue()))
                .create();
    }

    /**
     * Stores the window on the user's entry of the wine the screen under the dialog shows and sends
     * it (EditDrinkingWindowWorker); a wine not in the user's wines has no entry to hold it.
     */
    public void save(int startYear, int endYear) {
        FragmentActivity host = requireActivity();
        // Hosts of any other type, or with no entry for the wine, yield null, and save returns
        // without storing.
        UserVintage userVintage = host instanceof BaseVintageActivity ? ((BaseVintageActivity) host).userVintage
                : host instanceof NonVintageLabelActivity ? ((NonVintageLabelActivity) host).userVintage : null;
        if (userVintage == null) {
            return;
        }
        // Reuses the entry's existing window row so it is overwritten rather than duplicated.
        DrinkingWindow window = userVintage.getDrinkingWindow() != null ? userVintage.getDrinkingWindow() : new DrinkingWindow();
        window.start_year = startYear;
        window.end_year = endYear;
        DatabaseHelper.getDaoSession().getDrinkingWindowDao().insertOrReplace(window);
        userVintage.setDrinkingWindow(window);
        // Queued with the host as context after the window is stored locally and attached to the
        // entry.
        EditDrinkingWindowWorker.DrinkingWindowEnqueuer.INSTANCE.enqueue(host, userVintage);
    }

    private NumberPicker yearPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
