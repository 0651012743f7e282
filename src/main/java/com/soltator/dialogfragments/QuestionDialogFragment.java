/*
 * Shows a confirm-or-cancel question whose texts come from the arguments newInstance packs; both
 * buttons only dismiss, since neither has a listener here.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user a question with a confirm and a cancel button. The kind tells a screen's questions
 * apart; the title may be null.
 */
public class QuestionDialogFragment extends DialogFragment {

    public static QuestionDialogFragment newInstance(String message, int kind, String title,
                                                     String positiveText, String negativeText) {
        Bundle args = new Bundle();
        args.putString("message", message);
        // The kind is stored for callers to tell questions apart; onCreateDialog does not read it.
        args.putInt("kind", kind);
        args.putString("title", title);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        QuestionDialogFragment fragment = new QuestionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The keys read here must match those written in newInstance; a missing key reads as null.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), null)
                .setNegativeButton(args.getString("negative"), null)
                .create();
    }
}
