package com.soltator.fragments.sisu;

import androidx.fragment.app.Fragment;

/**
 * The sign-in step of the emailed sign-in link; its back button leaves it.
 */
public class MagicLinkFragment extends Fragment {
}
