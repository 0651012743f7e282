package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * The scanning screen shown for retaking a photo; a retake tap goes to its activity's
 * {@link RetakeHost#onRetake}.
 */
public class ScanningFragmentForRetake extends Fragment {

    /** Implemented by the activity that hosts the retake screen. */
    public interface RetakeHost {
        void onRetake();
    }
}
