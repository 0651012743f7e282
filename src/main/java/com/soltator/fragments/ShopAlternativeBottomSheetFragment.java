package com.soltator.fragments;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.restmanager.vivinomodels.MatchedVintage;

/**
 * Bottom sheet of buying alternatives; taps on its rows go to the owner's listener.
 */
public class ShopAlternativeBottomSheetFragment extends BottomSheetDialogFragment {

    /** Receives the taps on a row (the row itself, its action and its secondary action). */
    public interface Listener {
        void onItemClick(MatchedVintage vintage, int position);

        void onActionClick(MatchedVintage vintage, int position);

        void onSecondaryActionClick(MatchedVintage vintage, int position);
    }

    /** Holds the listener the rows report to; none means taps do nothing. */
    public static class Owner {
        public Listener listener;
    }
}
