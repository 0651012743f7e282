package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.dalrorel.OnboardingPagerAdapter;
import app.support.GuestSessionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

/**
 * The profile onboarding pages: the type's steps as pages, opened at the page asked for, closed by
 * the close button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOnboardingActivityTest {

    @Test
    public void theLevelUpStepsOpenAtTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileOnboardingActivity.class)
                .putExtra("initial page", 2)
                .putExtra("onboarding type", GuestSessionState.OnboardingType.LEVEL_UP);
        ProfileOnboardingActivity activity = Robolectric.buildActivity(ProfileOnboardingActivity.class, intent)
                .setup().get();

        OnboardingPagerAdapter adapter = (OnboardingPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(GuestSessionState.ProfileStep.FOLLOW_USER, adapter.steps.get(activity.viewPager.getCurrentItem()));
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
