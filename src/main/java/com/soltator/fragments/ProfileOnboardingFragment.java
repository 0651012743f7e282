package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.PercentageProgressView;

import app.dalrorel.ProfileAdapterState;
import app.support.GuestSessionState;
import soltator.web.app.R;

/**
 * The profile's onboarding checklist for the type it is given (argument "onboarding type"): its
 * steps, ticked when done, and for the basic type the share done as a bar. The steps are read off
 * the main thread (androidx.activity.g_2 kind 26).
 */
public class ProfileOnboardingFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public View contentView;
    public GuestSessionState.OnboardingType onboardingType;
    public final ProfileAdapterState profileAdapter = new ProfileAdapterState();
    public PercentageProgressView progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_profile_onboarding, container, false);
        if (getArguments() != null) {
            onboardingType = (GuestSessionState.OnboardingType) getArguments().getSerializable("onboarding type");
        }
        progressBar = contentView.findViewById(R.id.profile_onboarding_progress);
        progressBar.setVisibility(GuestSessionState.OnboardingType.BASIC.equals(onboardingType) ? View.VISIBLE : View.GONE);
        profileAdapter.onboardingType = onboardingType;
        RecyclerView list = contentView.findViewById(R.id.profile_onboarding_steps);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(profileAdapter);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        new Thread(new androidx.activity.g_2(this, 26)).start();
    }
}
