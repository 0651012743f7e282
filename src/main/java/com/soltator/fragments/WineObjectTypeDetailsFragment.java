package com.soltator.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Details of one kind of wine object (a style, grape or region) shown over its screen; its back
 * button leaves it.
 */
public class WineObjectTypeDetailsFragment extends Fragment {
    public void onBackClicked() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
