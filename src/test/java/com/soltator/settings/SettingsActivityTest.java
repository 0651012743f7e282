/*
 * Robolectric tests of the settings screen and the screens it starts. Each step reads the intent
 * the shadow activity recorded and, where the flow goes on, builds the next activity from that
 * intent. Profile changes are checked on the stub server after runQueuedWork runs the queued
 * background work, since nothing is sent at the moment of the change. The list helper finds the
 * GeneralSettingsFragment in the settings container, whose preferences the tests look up by key
 * and then click or edit. The background tests walk the whole photo chain from settings through
 * capture and crop, handing each result back by hand.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;

import api.CountryCodeHelper;

import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.InfoActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;
import com.yalantis.ucrop.UCropFragment;

import app.support.FeedSource;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The settings screen, opened from the main screen's action bar: its list is injected, a changed
 * profile setting is sent when the screen is left; the content and terms-of-sale links, the
 * feedback mail and sign-out open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The cast assumes the fragment in settings_container is the general settings list.
     */
    private static GeneralSettingsFragment list(SettingsActivity activity) {
        return (GeneralSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void theMainScreenOpensSettingsWhereAChangedBioIsSentOnLeaving() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(main);
        // The menu is built by hand so its first item can be triggered directly; the test expects
        // index 0 to start settings.
        main.onCreateOptionsMenu(menu);
        menu.performItemAction(menu.getItem(0), 0);
        // Settings is built from the intent MainActivity recorded, so the test goes through the
        // same start path as the app.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(settings.get().injected);
        assertTrue(list(settings.get()).injected);
        // The alias preference must already hold the signed-in user's alias when the screen opens.
        assertEquals(user.getAlias(), ((EditTextPreference) list(settings.get()).findPreference("pref_key_alias")).getText());

        ((EditTextPreference) list(settings.get()).findPreference("pref_key_bio")).setText("Likes Riesling");
        // Pausing is when the changed bio is sent. runQueuedWork then executes the queued upload
        // so the server can be read straight after.
        settings.pause();
        WorkerTestSupport.runQueuedWork();

        assertEquals("Likes Riesling", StubServer.shared().settingOf(user.getId(), "bio").getAsString());
    }

    @Test
    public void contentTermsFeedbackAndSignOutOpenTheirScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        list(activity).findPreference("pref_key_content").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The content link must end with the country query for the helper's code; a code of de,
        // for example, gives content?country=de.
        assertTrue(web.getStringExtra("web_url").endsWith("content?country=" + CountryCodeHelper.getCountryCode()));
        list(activity).findPreference("pref_key_terms_of_sale").performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("web_url").endsWith("terms-of-sale?country=" + CountryCodeHelper.getCountryCode()));

        list(activity).findPreference("pref_key_info").performClick();
        // InfoActivity is built from the recorded intent so its feedback button can be pressed.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.info_feedback).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the recipient is read from
        // the inner intent.
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(info.getString(R.string.feedback_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        list(activity).findPreference("pref_key_sign_out").performClick();
        Intent signOut = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), signOut.getComponent().getClassName());
        assertTrue(signOut.getBooleanExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", false));
        // Signed out, the sign-in prompt opens and its sign-in button asks for the e-mail (sign in or up).
        Robolectric.buildActivity(LogoutActivity.class, signOut).setup();
        Intent prompt = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.soltator.activities.SignInActivity signIn = Robolectric.buildActivity(com.soltator.activities.SignInActivity.class, prompt).setup().get();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(com.soltator.activities.CreateNewAccountActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void aProfileBackgroundPickedInSettingsIsCroppedUploadedAndRemembered() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        File picture = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 90 by 30 PNG is written to the cache directory to serve as the gallery pick; its
            // 3:1 shape matches the aspect ratio the capture request asks for.
            Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        list(settings).findPreference("pref_key_background").performClick();
        // The request intent is kept because receiveResult later needs the same intent to pair the
        // reply with its request.
        Intent capture = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(FeedSource.SETTINGS, capture.getSerializableExtra("FROM_SCREEN"));
        // A delta of 0 requires exactly 3 for the horizontal crop ratio that settings asks for.
        assertEquals(3f, capture.getFloatExtra("CROP_ASPECT_RATIO_X", 0f), 0f);
        CapturePostPhotoActivity photo = Robolectric.buildActivity(CapturePostPhotoActivity.class, capture).setup().get();
        photo.onGalleryImageSelected(Uri.fromFile(picture).toString());
        Intent cropIntent = shadowOf(photo).getNextStartedActivityForResult().intent;
        // The crop screen is only created, not fully set up. onCropFinish is fed a successful
        // result whose output is the same file, so no real cropping takes place.
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).create().get();
        crop.onCropFinish(new UCropFragment.UCropResult(Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(picture))));
        // Results flow back by hand: the crop result goes to the photo screen, then the photo
        // screen's code and intent go to settings, whose upload runQueuedWork then executes.
        shadowOf(photo).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(settings).receiveResult(capture, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        WorkerTestSupport.runQueuedWork();

        String location = StubServer.shared().settingOf(user.getId(), "background_image").getAsJsonObject().get("location").getAsString();
        // The stored preference is the server's location with https: put in front, so a location
        // beginning with // becomes a full https address.
        assertEquals("https:" + location, PreferenceManager.getDefaultSharedPreferences(settings).getString("preference_profile_background", null));
    }

    @Test
    public void aProfileBackgroundRemovedInSettingsIsDeletedOnTheServerAndNoLongerShown() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        com.google.gson.JsonObject upload = new com.google.gson.JsonObject();
        upload.addProperty("background_image", "AAAA");
        // A background is uploaded first through the Go REST interface so the server has one to
        // delete; only its presence matters.
        CountryCodeHelper.getInstance().goSoltatorRestInterface.updateUserSettings(user.getId(), upload).execute();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A background address is also cached locally so the test can show that removal clears it
        // too.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("preference_profile_background", "https://images.example/b.jpg").apply();

        list(settings).findPreference("pref_key_background_remove").performClick();
        WorkerTestSupport.runQueuedWork();

        // After the queued work runs, the server no longer has the setting and the local
        // preference is gone.
        assertEquals(null, StubServer.shared().settingOf(user.getId(), "background_image"));
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(settings).getString("preference_profile_background", null));
    }
}
