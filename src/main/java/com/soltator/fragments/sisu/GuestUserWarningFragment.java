package com.soltator.fragments.sisu;

import androidx.fragment.app.Fragment;

/**
 * Warns a guest user that what they did is kept only once they sign up; its button goes back.
 */
public class GuestUserWarningFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
}
