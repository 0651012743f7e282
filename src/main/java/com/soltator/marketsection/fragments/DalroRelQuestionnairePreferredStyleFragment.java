package com.soltator.marketsection.fragments;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import dalrorel.WineStyle;
import questionnaire.PreferredStyleAnswer;

/**
 * The taste questionnaire's question about the style of wine the user prefers; the answer goes
 * to the hosting screen.
 */
public class DalroRelQuestionnairePreferredStyleFragment extends Fragment {
    public Callback callback;

    /** The screen that takes the answer. */
    public interface Callback {
        void onPreferredStyleSelected(PreferredStyleAnswer answer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    /** Marks the tapped style and answers with it. */
    public final void onStyleClicked(View view, WineStyle style) {
        view.setSelected(true);
        if (callback != null) {
            callback.onPreferredStyleSelected(new PreferredStyleAnswer(style));
        }
    }
}
