/*
 * Drives the account deletion dialog through its states ASK, CONFIRM, SHOW_ERROR_MESSAGE and
 * ACCOUNT_DELETED. It checks the activity's state field, the dialog text and whether the stub
 * server still holds the user. The positive button moves ASK to CONFIRM, which shows the word
 * field, and a second press submits the typed word. Each action is followed by idleMainLooper so
 * pending main-thread work runs before the state is read. A request that does not get through is
 * simulated by calling the callback's onFailure directly instead of going to the network.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import stubs.server.StubServer;

/**
 * The account deletion screen: going on asks for the word DELETE; a deletion that does not get
 * through shows an error, and dismissing it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void continuingAsksForTheWordAndARefusalIsShownUntilDismissed() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // A freshly set-up screen starts in ASK.
        assertEquals(DeleteAccountActivity.DeleteAccountState.ASK, activity.state);

        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DeleteAccountActivity.DeleteAccountState.CONFIRM, activity.state);
        // CONFIRM is the state whose dialog carries the field for the word.
        assertNotNull(activity.dialog.findViewById(soltator.web.app.R.id.delete_account_text));

        // The request does not get through: the screen asks the user to go online.
        Call<Void> call = CountryCodeHelper.getRestInterface().deleteUser(user.getId());
        // The call is built only to fill onFailure's parameter and is never executed, which is why
        // the server still has the user afterwards.
        new DeleteAccountCallback(activity).onFailure(call, new IOException("offline"));
        ShadowLooper.idleMainLooper();
        assertEquals(DeleteAccountActivity.DeleteAccountState.SHOW_ERROR_MESSAGE, activity.state);
        TextView message = activity.dialog.findViewById(android.R.id.message);
        assertEquals("Please make sure you are online", message.getText().toString());
        assertTrue(StubServer.shared().hasUser(user.getId()));
        assertFalse(activity.isFinishing());

        // Dismissing the error dialog is what finishes the screen; until then the activity stays
        // open, as asserted just above.
        activity.dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** Typing the word in any case deletes the account on the server; OK then signs out. */
    @Test
    public void theTypedWordDeletesTheAccount() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        DeleteAccountActivity activity = typed("delete");
        // Polls up to 200 rounds of 25 ms, about 5 seconds, and drains the main looper each round,
        // because the deletion completes asynchronously. The loop stops early once ACCOUNT_DELETED
        // is reached; if it never is, the assertion below fails.
        for (int i = 0; i < 200 && activity.state != DeleteAccountActivity.DeleteAccountState.ACCOUNT_DELETED; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(DeleteAccountActivity.DeleteAccountState.ACCOUNT_DELETED, activity.state);
        assertFalse(StubServer.shared().hasUser(user.getId()));

        // OK forgets the settings, the signed-in user among them, and starts the sign-out.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK is expected to start LogoutActivity with the sign-out flag set, read from the intent
        // the shadow activity recorded.
        Intent signOut = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), signOut.getComponent().getClassName());
        assertTrue(signOut.getBooleanExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", false));
        // A user id of 0 shows the stored signed-in user was cleared along with the other
        // settings.
        assertEquals(0L, CoreApplication.getUserId());
        assertTrue(activity.isFinishing());
    }

    /** Another word keeps the account and says which word to type. */
    @Test
    public void aMistypedWordKeepsTheAccount() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        // The letters match but the trailing space does not, so the word is rejected. A single
        // idle is enough here, unlike the polling in the deletion test.
        DeleteAccountActivity activity = typed("DELETE ");
        ShadowLooper.idleMainLooper();
        assertEquals(DeleteAccountActivity.DeleteAccountState.SHOW_ERROR_MESSAGE, activity.state);
        TextView message = activity.dialog.findViewById(android.R.id.message);
        assertEquals("That word was not typed right. To delete your account, type DELETE",
                message.getText().toString());
        // The rejected word leaves the account on the server.
        assertTrue(StubServer.shared().hasUser(user.getId()));
    }

    /** The screen after going on, typing word and pressing delete. */
    private static DeleteAccountActivity typed(String word) {
        // Each call builds a new activity starting in ASK; the first press below moves it to
        // CONFIRM so the field exists.
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.dialog.findViewById(soltator.web.app.R.id.delete_account_text)).setText(word);
        // Returns right after the submitting press without idling, so each caller decides how to
        // wait for the outcome.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }
}
