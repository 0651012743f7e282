/*
 * Drives the info dialog inside a Robolectric FragmentActivity. A shared helper builds the dialog
 * from a heading and detail bundle, shows it under the tag "info", and flushes the fragment
 * manager and main looper. Each case then checks either the views or the dialog's removal. The
 * first case reads both texts and clicks close. The second passes an empty detail and expects the
 * dialog to be gone or going.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The info dialog shows its heading and detail, closes on its button, and closes itself when
 * either text is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayInfoDialogFragmentTest {

    /**
     * Returns only once the dialog is built. executePendingTransactions runs the show commit at
     * once, and idling the main looper runs any posted work, so the caller can use requireView
     * straight away.
     */
    private static DisplayInfoDialogFragment show(FragmentActivity activity, String heading, String detail) {
        DisplayInfoDialogFragment dialog = new DisplayInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(DisplayInfoDialogFragment.HEADING, heading);
        args.putString(DisplayInfoDialogFragment.DETAIL, detail);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "info");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theHeadingAndDetailAreShownUntilClosed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        DisplayInfoDialogFragment dialog = show(activity, "Vintage", "The year the grapes were picked.");

        assertEquals("Vintage", ((TextView) dialog.requireView().findViewById(R.id.heading)).getText().toString());
        assertEquals("The year the grapes were picked.",
                ((TextView) dialog.requireView().findViewById(R.id.detail)).getText().toString());
        // Closing goes through a fragment transaction, so pending transactions are run before the
        // tag is looked up. A null result means the fragment has left the manager.
        dialog.requireView().findViewById(R.id.close).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("info"));
    }

    @Test
    public void aMissingDetailClosesTheDialogAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The missing case here is an empty detail string, not null.
        DisplayInfoDialogFragment dialog = show(activity, "Vintage", "");
        activity.getSupportFragmentManager().executePendingTransactions();

        // Either state passes. The dismissal may still be in flight (isRemoving), or it may
        // already be done and the tag unknown.
        assertTrue(dialog.isRemoving() || activity.getSupportFragmentManager().findFragmentByTag("info") == null);
    }
}
