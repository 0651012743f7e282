package com.soltator.fragments.takeover;

import androidx.fragment.app.Fragment;

/**
 * A takeover survey shown over the app; its close button leaves the screen with the exit
 * transition.
 */
public class SurveyFragment extends Fragment {
    public static int classInitTrigger;
}
