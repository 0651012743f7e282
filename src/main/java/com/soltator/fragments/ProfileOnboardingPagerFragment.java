package com.soltator.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.camera.CameraActivity;

import app.callbacks4.ClickHandler;
import app.camera.interfaces.ShotMode;
import app.friends.ProfileOnboardingHiltBase;
import app.support.GuestSessionState;
import app.support.Analysis;

import soltator.web.app.R;

/**
 * The profile onboarding pager, injected through its Hilt base (which gives it its layout): the
 * pager and the completed view, of which one is shown at a time. A click on the step's card opens
 * what the step asks for (ClickHandler kind 12).
 */
public class ProfileOnboardingPagerFragment extends ProfileOnboardingHiltBase {
    public static final int UNSET_POSITION = RecyclerView.NO_POSITION;

    public Analysis analysis;
    public View contentView;
    public View pagerView;
    public View completedView;
    /** The onboarding step this page stands for. */
    public GuestSessionState.ProfileStep step;

    public ProfileOnboardingPagerFragment() {
        super(R.layout.fragment_profile_onboarding_pager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        pagerView = view.findViewById(R.id.profile_onboarding_pager);
        completedView = view.findViewById(R.id.profile_onboarding_completed);
        pagerView.setOnClickListener(new ClickHandler(12, this, step));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the card or the completed view as the step stands (androidx.activity.g_2 kind 27).
        new Thread(new androidx.activity.g_2(this, 27)).start();
    }

    /** Opens the label camera in the given shot mode. */
    public void openCamera(ShotMode shotMode) {
        startActivity(CameraActivity.intent(requireContext(), shotMode));
    }
}
