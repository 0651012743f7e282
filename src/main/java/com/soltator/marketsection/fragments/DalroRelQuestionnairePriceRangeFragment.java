package com.soltator.marketsection.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import questionnaire.PriceRangeOption;

/**
 * The market questionnaire's step where the user picks the price range of the wines they buy; the
 * tapped range goes to the hosting screen.
 */
public class DalroRelQuestionnairePriceRangeFragment extends Fragment {
    /** The questionnaire step this page is. */
    public static final int STEP = 2;

    public Callback callback;

    /** The screen that takes the answers. */
    public interface Callback {
        void onPriceRangeSelected(int step, PriceRangeOption option);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    public final void onPriceRangeSelected(PriceRangeOption option) {
        if (callback != null) {
            callback.onPriceRangeSelected(STEP, option);
        }
    }
}
