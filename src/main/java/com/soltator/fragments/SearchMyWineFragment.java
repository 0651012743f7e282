package com.soltator.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** The search page over the user's own wines; its host runs the page's presentation controls. */
public class SearchMyWineFragment extends Fragment {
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
