/*
 * Checks that the terms dialog forwards its two buttons to the listener given through setListener.
 * A list records each callback by name. The dialog is shown in a bare FragmentActivity and
 * flushed, then accept and close are clicked in that order.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The terms dialog hands its accept and close taps to the listener the sign-up step sets.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsDialogFragmentTest {

    @Test
    public void acceptAndCloseReachTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        TermsAndConditionsDialogFragment dialog = new TermsAndConditionsDialogFragment();
        // Set before showing, so the listener is present by the time any button can be clicked.
        dialog.setListener(new TermsAndConditionsDialogFragment.TermsAndConditionsListener() {
            @Override
            public void onAccept() {
                heard.add("accept");
            }

            @Override
            public void close() {
                heard.add("close");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "TermsAndConditionsDialogFragment");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // Accept is wired to the view with id btn_change_account. The list must equal accept then
        // close exactly, so a missing, repeated or reordered callback fails.
        dialog.requireView().findViewById(R.id.btn_change_account).performClick();
        dialog.requireView().findViewById(R.id.btn_close).performClick();

        assertEquals(List.of("accept", "close"), heard);
    }
}
