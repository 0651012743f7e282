package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user something (a title and a message) with a single OK button. The kind tells a
 * screen's notifications apart.
 */
public class NotificationDialogFragment extends DialogFragment {

    public static NotificationDialogFragment newInstance(int kind, String title, String message) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putString("title", title);
        args.putString("message", message);
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
