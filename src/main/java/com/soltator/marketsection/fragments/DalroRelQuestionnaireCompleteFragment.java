package com.soltator.marketsection.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The taste questionnaire's last page; going on is left to the hosting screen.
 */
public class DalroRelQuestionnaireCompleteFragment extends Fragment {
    public Callback callback;

    /** The screen that goes on after the questionnaire. */
    public interface Callback {
        void onContinue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }
}
