/*
 * Shows the survey dialog with a config and a group in its arguments, and checks that the headline
 * comes from the config. It then clicks OK and checks two outcomes: the stored next-display time
 * lies 180 days past the click, and the dialog has left the fragment manager. The time check
 * brackets the click with clock reads taken before and after it, so the check holds however long
 * the click takes.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.views.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The survey invitation: its texts come from the segment's config, and OK puts the next
 * invitation off by 180 days and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CensusDialogFragmentTest {

    @Test
    public void okPostponesTheSurveyBy180DaysAndCloses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // An AppCompat theme is applied before setup creates the activity, so the views inflated
        // in its dialog can resolve AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();
        CensusSegmentConfig config = new CensusSegmentConfig();
        config.headline = "Help us";
        config.message = "Answer five questions";
        config.action_button = "Take the survey";
        config.url = "https://example.org/survey?u={user_id}";
        Bundle args = new Bundle();
        // The config is passed as a Serializable under the key census segment config, and the
        // group as a plain string.
        args.putSerializable("census segment config", config);
        args.putString("group", "b");
        CensusDialogFragment dialog = new CensusDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "census");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // The dialog's views are read through getDialog.
        TextView headline = dialog.getDialog().findViewById(R.id.census_headline);
        assertEquals("Help us", headline.getText().toString());
        long before = System.currentTimeMillis();
        dialog.getDialog().findViewById(R.id.census_positive_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        // Reading with a default of 0 means a missing value fails the lower bound. For example, a
        // click at time T stores about T plus 15,552,000,000 ms (180 days).
        long next = CoreApplication.getInstance().getPreferences().getLong("census next displayable", 0L);
        assertTrue(next >= before + TimeUnit.DAYS.toMillis(180));
        assertTrue(next <= System.currentTimeMillis() + TimeUnit.DAYS.toMillis(180));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("census"));
    }
}
