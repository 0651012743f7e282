package com.soltator.dialogfragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Asks how likely the user is to recommend the app, on a 0 to 10 scale whose end labels hide when
 * the choice reaches them.
 */
public class NetPromoterScoreDialog extends DialogFragment {
    public View submitButton;
    public View startLabel;
    public View endLabel;
}
