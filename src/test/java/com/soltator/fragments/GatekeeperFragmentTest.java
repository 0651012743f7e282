/*
 * Attaches GatekeeperFragment, given a frame-rate argument, to a Robolectric activity and checks
 * that its sine scroller carries the secret message text.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.soltator.views.SineScrollerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * The gatekeeper easter egg opens with its scrolling message over the video.
 */
@RunWith(RobolectricTestRunner.class)
public class GatekeeperFragmentTest {

    @Test
    public void theSecretMessageScrolls() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GatekeeperFragment fragment = new GatekeeperFragment();
        Bundle args = new Bundle();
        args.putInt("FPS", 30);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SineScrollerView scroller = fragment.requireView().findViewById(R.id.sine_scroller);
        // Leading and trailing whitespace is trimmed first, so padding around the scrolling text
        // does not break the prefix check.
        assertTrue(scroller.getText().trim().startsWith("Congratulations - you hacked the app"));
    }
}
