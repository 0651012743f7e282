package com.soltator.wine_adventure.fragments;

import androidx.fragment.app.Fragment;

/** A page of the adventures' celebration screen; its close ends that screen with RESULT_OK. */
public class FlurpFragment extends Fragment {
}
