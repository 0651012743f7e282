/*
 * Shows QuantityPickerBottomSheetDialogFragment over a bare host activity and drives the buttons
 * in its binding. The test class subscribes to the default EventBus to catch the
 * QuantityPickedEvent that confirming posts. The first test checks the step limit against
 * maxQuantity, with the age question already answered. The second checks the first add: the age
 * question must be answered yes before the event is posted, the answer is stored in preferences
 * and on the stub server, and later adds skip the question.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import events.QuantityPickedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import soltator.web.app.R;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The quantity picker sheet: steps of bottles up to the maximum, then the picked quantity posted. */
@RunWith(RobolectricTestRunner.class)
public class QuantityPickerTest {

    /** A screen to show the sheet over. */
    public static class Host extends BaseActivity {
        /**
         * The host only sets a plain view as its content, and the sheet is shown over it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new View(this));
        }
    }

    /**
     * Holds the last event delivered to onPicked; it stays null until the sheet posts one.
     */
    private QuantityPickedEvent picked;

    @Subscribe
    public void onPicked(QuantityPickedEvent event) {
        picked = event;
    }

    /**
     * Registered before each test and unregistered after it, so the subscription lasts for one
     * test only.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aStepOverTheMaximumShowsTheErrorAndConfirmPostsTheQuantity() {
        // The age question was answered before.
        CoreApplication.instance.getPreferences().edit().putBoolean("pref_key_is_age_verified", true).apply();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        QuantityPickerBottomSheetDialogFragment picker = new QuantityPickerBottomSheetDialogFragment();
        picker.quantity = 6;
        picker.increment = 6;
        picker.maxQuantity = 10;
        picker.errorMessage = "At most 10 bottles";
        picker.userVintageId = 42L;
        picker.source = "Wine page";
        picker.show(host.getSupportFragmentManager(), "quantity");
        // Draining the main looper lets the show transaction run, so the binding exists before any
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picker.binding);

        // 6 + 6 is over 10: the quantity stays and the error shows.
        picker.binding.plus.performClick();
        assertEquals(6, picker.quantity);
        assertEquals(View.VISIBLE, picker.binding.errorMessage.getVisibility());
        assertEquals("At most 10 bottles", picker.binding.errorMessage.getText().toString());

        // With the limit raised to 12, the same step of 6 lands exactly on it and is accepted, so
        // the limit is inclusive.
        picker.maxQuantity = 12;
        picker.binding.plus.performClick();
        assertEquals(12, picker.quantity);
        assertEquals(View.GONE, picker.binding.errorMessage.getVisibility());
        assertEquals(host.getResources().getQuantityString(com.soltator.views.R.plurals.num_bottles, 12, 12),
                picker.binding.numBottles.getText().toString());

        assertNull(picked);
        picker.binding.addToCart.performClick();
        // Drained again so that the posted event and the sheet's dismissal have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picked);
        assertEquals(12, picked.quantity);
        assertEquals(42L, picked.userVintageId);
        assertEquals("Wine page", picked.source);
        assertFalse(picker.isAdded());
    }

    @Test
    public void theFirstAddWaitsOnTheAgeQuestionWhoseYesIsSavedAndAddsTheBottles() throws Exception {
        WorkerTestSupport.setUp();
        EventBus.getDefault().register(this);
        UserBackend user = WorkerTestSupport.signIn();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        QuantityPickerBottomSheetDialogFragment picker = new QuantityPickerBottomSheetDialogFragment();
        picker.userVintageId = 42L;
        picker.show(host.getSupportFragmentManager(), "quantity");
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel: nothing is added, nothing saved, and the next add asks again.
        picker.binding.addToCart.performClick();
        // With no stored answer, the add button opens the age question instead of posting the
        // event.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.age_verification_question), shadowOf(question).getTitle().toString());
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(picked);
        assertTrue(picker.isAdded());
        assertFalse(CoreApplication.instance.getPreferences().getBoolean("pref_key_is_age_verified", false));

        picker.binding.addToCart.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog shows that the cancelled answer was not remembered.
        assertNotSame(question, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet was never given a quantity, so the one bottle posted is its default.
        assertEquals(1, picked.quantity);
        assertEquals(42L, picked.userVintageId);
        assertFalse(picker.isAdded());
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("pref_key_is_age_verified", false));
        StubServer server = StubServer.shared();
        // Background work saves the server copy of the answer, so the test polls until the setting
        // appears.
        WorkerTestSupport.await(() -> server.settingOf(user.id, "is_age_verified") != null);
        assertTrue(server.settingOf(user.id, "is_age_verified").getAsBoolean());

        // Answered once: a later add goes straight on.
        picked = null;
        QuantityPickerBottomSheetDialogFragment next = new QuantityPickerBottomSheetDialogFragment();
        next.show(host.getSupportFragmentManager(), "quantity2");
        shadowOf(Looper.getMainLooper()).idle();
        next.binding.addToCart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picked);
        // The latest dialog is still the earlier one, so this add raised no new age question.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }
}
