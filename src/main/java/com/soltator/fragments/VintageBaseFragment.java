package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * The base of the wine page's fragments: it keeps the page's state.
 */
public class VintageBaseFragment extends Fragment {
    public final State state = new State();

    /** The wine page's state. */
    public static class State {
        /** The local id of the label the page was opened from, or null. */
        public Long origin;
    }
}
