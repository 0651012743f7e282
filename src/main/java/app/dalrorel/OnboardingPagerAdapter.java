/*
 * Builds the onboarding pager: the step list is fixed when the adapter is built, and both the page
 * count and each page come from it.
 */
package app.dalrorel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltator.fragments.ProfileOnboardingPagerFragment;

import java.util.List;

import app.support.GuestSessionState;

/**
 * The onboarding screen's pages: one per step of the checklist of the given type.
 */
public final class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public final List<GuestSessionState.ProfileStep> steps;

    public OnboardingPagerAdapter(FragmentManager fragmentManager, GuestSessionState.OnboardingType type) {
        // Only the page on screen is resumed; the other pages are kept no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.steps = GuestSessionState.OnboardingItems.itemsFor(type);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment and sets its step before returning it.
        ProfileOnboardingPagerFragment fragment = new ProfileOnboardingPagerFragment();
        fragment.step = steps.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
