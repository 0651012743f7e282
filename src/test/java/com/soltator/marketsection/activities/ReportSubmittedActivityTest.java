/*
 * Builds ReportSubmittedActivityWithBottomSheetBehaviour once per exit path and reads the result
 * code through the Robolectric shadow: done finishes with RESULT_OK, the clickable_container with
 * RESULT_CANCELED.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * The report confirmation sheet: done confirms, a tap outside the sheet cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSubmittedActivityTest {

    @Test
    public void doneConfirmsAndATapOutsideCancels() {
        Activity done = Robolectric.buildActivity(ReportSubmittedActivityWithBottomSheetBehaviour.class).setup().get();
        done.findViewById(R.id.done).performClick();
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        // A new instance is needed because the first one is already finishing.
        Activity outside = Robolectric.buildActivity(ReportSubmittedActivityWithBottomSheetBehaviour.class).setup().get();
        outside.findViewById(R.id.clickable_container).performClick();
        assertTrue(outside.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(outside).getResultCode());
    }
}
