package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * The camera page of the story capture screen; its close button leaves the screen with the exit
 * transition.
 */
public class StoryCaptureCameraFragment extends Fragment {
    public static int classInitTrigger;
}
