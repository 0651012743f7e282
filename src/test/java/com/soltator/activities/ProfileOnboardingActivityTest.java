/*
 * Opens ProfileOnboardingActivity with an "onboarding type" extra, and sometimes an "initial page"
 * extra, then checks the pager, the page fragments and what their cards start. A step marked done
 * in the app's preferences, under GuestSessionState.stepKey, changes which view its page shows.
 * The last test hosts ProfileOnboardingFragment in a bare FragmentActivity. It checks that a
 * checklist row opens this activity with the row's position as the initial page. Two tests poll
 * the main looper because views or rows change after setup returns.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.camera.interfaces.ShotMode;
import app.dalrorel.OnboardingPagerAdapter;
import app.dalrorel.ProfileAdapterState;
import app.support.GuestSessionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.soltator.CoreApplication;

import com.soltator.camera.CameraActivity;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;

import soltator.web.app.R;

/**
 * The profile onboarding pages, opened at a row's step from the profile's checklist: the type's steps as pages, opened at the page asked for, closed by
 * the close button; a step's card opens what the step asks for, or says the step is done.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOnboardingActivityTest {

    @Test
    public void theLevelUpStepsOpenAtTheGivenPage() {
        // LEVEL_UP is expected to give four pages; initial page 2 selects the third, which must be
        // the FOLLOW_USER step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileOnboardingActivity.class)
                .putExtra("initial page", 2)
                .putExtra("onboarding type", GuestSessionState.OnboardingType.LEVEL_UP);
        ProfileOnboardingActivity activity = Robolectric.buildActivity(ProfileOnboardingActivity.class, intent)
                .setup().get();

        OnboardingPagerAdapter adapter = (OnboardingPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(2, activity.viewPager.getCurrentItem());
        // adapter.steps maps pager positions to steps, so the current item's step is read through
        // it.
        assertEquals(GuestSessionState.ProfileStep.FOLLOW_USER, adapter.steps.get(activity.viewPager.getCurrentItem()));
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScanLabelCardOpensTheCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileOnboardingActivity.class)
                .putExtra("initial page", 1)
                .putExtra("onboarding type", GuestSessionState.OnboardingType.BASIC);
        ProfileOnboardingActivity activity = Robolectric.buildActivity(ProfileOnboardingActivity.class, intent)
                .setup().get();

        // Every fragment on the manager is cast to a page, and only the SCAN_LABEL page is
        // clicked; without such a page no activity starts and getNextStartedActivity returns null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) fragment;
            if (page.step == GuestSessionState.ProfileStep.SCAN_LABEL) {
                page.pagerView.performClick();
            }
        }
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The scan-label card must open the camera in SINGLE shot mode.
        assertEquals(ShotMode.SINGLE, camera.getSerializableExtra(CameraActivity.EXTRA_SHOT_MODE));
    }

    @Test
    public void aDoneStepShowsItsCompletedView() throws Exception {
        GuestSessionState.ProfileStep done = GuestSessionState.ProfileStep.SCAN_LIST;
        // Marks SCAN_LIST done before the screen opens, committed synchronously so the page can
        // read it when it loads.
        CoreApplication.getInstance().getPreferences().edit().putBoolean(GuestSessionState.stepKey(done), true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileOnboardingActivity.class)
                .putExtra("onboarding type", GuestSessionState.OnboardingType.LEVEL_UP);
        ProfileOnboardingActivity activity = Robolectric.buildActivity(ProfileOnboardingActivity.class, intent)
                .setup().get();

        // With no initial page extra, the first fragment is expected to hold SCAN_LIST, the step
        // marked done.
        ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(done, page.step);
        // Polls up to 100 times, 20 ms apart (about 2 seconds), idling the main looper each round;
        // the assert after the loop fails if the completed view never shows.
        for (int i = 0; i < 100 && page.completedView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, page.completedView.getVisibility());
        // A done step shows its completed view in place of the card, so the card's view must be
        // gone.
        assertEquals(View.GONE, page.pagerView.getVisibility());
    }

    @Test
    public void aChecklistRowOpensTheCardsAtItsStep() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileOnboardingFragment checklist = new ProfileOnboardingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("onboarding type", GuestSessionState.OnboardingType.BASIC);
        checklist.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so profileAdapter exists before the
        // polling loop reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, checklist).commitNow();
        // Same polling as above, waiting until the checklist adapter has rows to bind.
        for (int i = 0; i < 100 && checklist.profileAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A view holder of type 0 is created against a throwaway FrameLayout parent and bound to
        // position 3, the row whose click is checked.
        ProfileAdapterState.StepViewHolder row = checklist.profileAdapter.createViewHolder(new android.widget.FrameLayout(activity), 0);
        checklist.profileAdapter.bindViewHolder(row, 3);
        // Only activities the manifest declares start, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.itemView.performClick();

        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileOnboardingActivity.class.getName(), cards.getComponent().getClassName());
        // The row bound at position 3 must pass 3 as the initial page; 0 is only the default for a
        // missing extra.
        assertEquals(3, cards.getIntExtra("initial page", 0));
        assertEquals(GuestSessionState.OnboardingType.BASIC, cards.getSerializableExtra("onboarding type"));
    }
}
