package com.soltator.marketsection.activities;

import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The taste profile opened on regions (intro already seen): the regions chip is chosen and the
 * pager shows the regions section.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceActivityTest {

    @Test
    public void openedOnRegionsShowsTheRegionsSection() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
            UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            assertSame(activity.regionSection, activity.binding.pager.getAdapter());
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }
}
