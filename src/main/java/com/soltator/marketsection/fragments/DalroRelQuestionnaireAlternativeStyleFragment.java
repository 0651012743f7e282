package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import dalrorel.Frequency;
import questionnaire.AlternativeStyleAnswer;

/**
 * One of the taste questionnaire's questions about how often the user has another style of wine;
 * "step" (argument) tells which. The answer goes to the hosting screen with the step.
 */
public class DalroRelQuestionnaireAlternativeStyleFragment extends Fragment {
    public Callback callback;
    public int step;

    /** The screen that takes the answers. */
    public interface Callback {
        void onAlternativeStyleSelected(int step, AlternativeStyleAnswer answer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        step = getArguments() != null ? getArguments().getInt("step") : 0;
    }

    /** Marks the tapped frequency and answers with it. */
    public final void onFrequencyClicked(View view, Frequency frequency) {
        view.setSelected(true);
        if (callback != null) {
            callback.onAlternativeStyleSelected(step, new AlternativeStyleAnswer(frequency));
        }
    }
}
