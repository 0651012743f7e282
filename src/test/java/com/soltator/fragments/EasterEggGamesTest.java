/*
 * Exercises the two game fragments in a bare FragmentActivity. The bubble game is driven by
 * advancing the main looper's clock. After half a second a bubble exists, and a touch at its
 * position scores a point. Twenty seconds later the game is over, and retry resets both state and
 * score. The logo game gets a gravity sensor registered on the shadow SensorManager before the
 * fragment starts. A sensor event then moves the logo, and the gravity button plus retry bring it
 * back to the middle.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.SoltatorLogoTextureView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import soltator.web.app.R;

/**
 * The easter-egg games: popping a bubble scores a point until a bubble escapes, and the logo
 * falls the way the device is tilted.
 */
@RunWith(RobolectricTestRunner.class)
public class EasterEggGamesTest {

    /**
     * Adds the game with commitNow, so its view exists when this returns.
     */
    private static FragmentActivity host(Fragment game) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, game).commitNow();
        return activity;
    }

    @Test
    public void aPoppedBubbleScoresAndAnEscapedOneEndsTheGame() {
        BubbleGameFragment fragment = new BubbleGameFragment();
        host(fragment);
        BubblesGameTextureView game = fragment.requireView().findViewById(R.id.game);

        // Advancing the looper by 500 ms runs the game's timed work, and that is what puts a first
        // bubble in the list.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        BubblesGameTextureView.Bubble bubble = game.bubbles.get(0);
        long now = SystemClock.uptimeMillis();
        // The touch uses the bubble's own x and y, so it hits the bubble wherever it spawned.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bubble.x, bubble.y, 0));

        assertEquals("1", fragment.getBinding().score.getText().toString());

        // With no further touches for 20 simulated seconds, the game reaches STATE_GAME_OVER.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(BubblesGameTextureView.STATE_GAME_OVER, game.state);

        fragment.requireView().findViewById(R.id.retry).performClick();
        assertEquals(BubblesGameTextureView.STATE_PLAYING, game.state);
        assertEquals("0", fragment.getBinding().score.getText().toString());
    }

    @Test
    public void theLogoFallsTheWayTheDeviceTilts() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        // The sensor is registered before the fragment is hosted, so it is already present when
        // the game starts.
        shadowOf(sensors).addSensor(gravity);
        SoltatorLogoGameFragment fragment = new SoltatorLogoGameFragment();
        host(fragment);
        SoltatorLogoTextureView game = fragment.requireView().findViewById(R.id.game);

        // Tilted to the left: the sensor's x is negative, and the logo falls to the right.
        SensorEvent event = SensorEventBuilder.newBuilder(gravity, new float[] {-9.8f, 0f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The logo must end past three quarters of the width. After one simulated second with x at
        // -9.8, it has moved from the centre toward the right edge.
        assertTrue(game.logoX > game.getWidth() * 0.75f);

        // After the gravity button and retry, one more second leaves the logo at width / 2 within
        // 0.01, for example 540 in a 1080 px view. So the earlier tilt no longer moves it.
        fragment.requireView().findViewById(R.id.gravity).performClick();
        fragment.requireView().findViewById(R.id.retry).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(game.getWidth() / 2f, game.logoX, 0.01f);
    }
}
