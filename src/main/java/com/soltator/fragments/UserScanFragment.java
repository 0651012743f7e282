package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * A scanned wine's page in the user's own scans; its buttons hand the wine screen an action
 * (rate now, see the review) as the activity's result.
 */
public class UserScanFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
}
