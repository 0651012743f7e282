package com.soltator.checkout.fragments;

import androidx.fragment.app.Fragment;

/**
 * The list of pickup locations to choose from; picking one returns it to the calling screen.
 */
public class PickupLocationFragment extends Fragment {
    public static final int INIT_MARKER = 0;
}
