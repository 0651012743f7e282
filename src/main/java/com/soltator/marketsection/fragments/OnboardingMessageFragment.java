package com.soltator.marketsection.fragments;

import androidx.fragment.app.Fragment;

/** One message page of the shop onboarding; its button moves the host to the next page. */
public class OnboardingMessageFragment extends Fragment {

    /** The onboarding host that pages on. */
    public interface Listener {
        void next();
    }

    public Listener listener;
}
