/*
 * Builds a quantity-and-size dialog from the stored volumes and, on OK, reports the choice to the
 * host activity twice: once as objects and once as JSON. The volume list is read once when the
 * dialog is built and captured by the OK handler, so radio button ids index into that same list.
 * If the host does not implement the listener, nothing is reported.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import database.DatabaseHelper;

/**
 * Dialog for the number of bottles (1 to 99) and the bottle size (the stored volumes, smallest
 * id first). The host activity must implement OnQuantitySelectedListener and gets the choice on OK.
 */
public class AddPriceQuantityDialogFragment extends DialogFragment {

    /** Receives the dialog's choice. */
    public interface OnQuantitySelectedListener {
        void onVolumeQuantitySelected(Volume volume, int quantity);

        /** The same choice as JSON (quantity, volume_id); isEdited is always true on OK. */
        void onQuantityDialogResult(JSONObject json, boolean isEdited);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Ordering by id fixes which volume each radio button id maps to; the list stays captured
        // for the OK handler.
        final List<Volume> volumes = DatabaseHelper.getVolumeDao().queryBuilder()
                .orderAsc(VolumeDao.Properties.Id).list();

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final NumberPicker quantityPicker = new NumberPicker(requireContext());
        quantityPicker.setMinValue(1);
        quantityPicker.setMaxValue(99);
        quantityPicker.setValue(1);
        layout.addView(quantityPicker);
        final RadioGroup volumeGroup = new RadioGroup(requireContext());
        for (int i = 0; i < volumes.size(); i++) {
            RadioButton button = new RadioButton(requireContext());
            // Ids start at 1 because getCheckedRadioButtonId returns -1 when nothing is checked
            // and a check below 1 is rejected; example: button id 2 maps to volumes.get(1).
            button.setId(i + 1);
            button.setText(volumes.get(i).getName());
            volumeGroup.addView(button);
        }
        // With no stored volumes nothing is checked, so OK does nothing.
        if (!volumes.isEmpty()) {
            volumeGroup.check(1);
        }
        layout.addView(volumeGroup);

        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int checked = volumeGroup.getCheckedRadioButtonId();
                    // Also returns when the host does not implement the listener, so nothing is
                    // reported then.
                    if (checked < 1 || !(getActivity() instanceof OnQuantitySelectedListener)) {
                        return;
                    }
                    Volume volume = volumes.get(checked - 1);
                    int quantity = quantityPicker.getValue();
                    OnQuantitySelectedListener listener = (OnQuantitySelectedListener) getActivity();
                    listener.onVolumeQuantitySelected(volume, quantity);
                    JSONObject json = new JSONObject();
                    // The keys are fixed strings; a failure would leave those entries out, while
                    // the listener still gets the object.
                    try {
                        json.put("quantity", quantity);
                        json.put("volume_id", volume.getId());
                    } catch (JSONException ignored) {
                    }
                    listener.onQuantityDialogResult(json, true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
