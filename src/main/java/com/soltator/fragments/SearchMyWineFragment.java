package com.soltator.fragments;

import android.view.View;

import java.util.ArrayList;

/**
 * The search page over the user's own wines: the user's wine list, filtered by the text typed;
 * its host runs the page's presentation controls (set up with the toolbar by the all-wines page).
 */
public class SearchMyWineFragment extends BaseWineListFragment {
    public interface Listener {
        void resetLongPressedItems(View currentSelectedView);

        ArrayList getPresentationViews();

        View getProgressBarContainer();

        void showFilterGuide();

        void dismissGuide();

        void initPresentationSwitcher();

        void animateCollapseFilter();
    }
}
