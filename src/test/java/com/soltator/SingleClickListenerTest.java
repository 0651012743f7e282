/*
 * Checks SingleClickListener with a 500 ms interval on Robolectric's controlled clock: a click 100
 * ms after the first is dropped, and one 600 ms after the first, 500 after the dropped one,
 * reaches onSingleClick again.
 */
package com.soltator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** A double tap passes on one click; a click after the interval passes again. */
@RunWith(RobolectricTestRunner.class)
public class SingleClickListenerTest {

    @Test
    public void clicksWithinTheIntervalAreIgnored() {
        // An array, so the anonymous class can change the count.
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new SingleClickListener(500L) {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        view.performClick();
        assertEquals(1, clicks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
