package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * The search page over the user's own wines: the user's wine list, filtered by the text typed;
 * its host runs the page's presentation controls.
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

    /** Its host sets up the presentation switchers as the page's view is made. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Listener) requireActivity()).initPresentationSwitcher();
    }
}
