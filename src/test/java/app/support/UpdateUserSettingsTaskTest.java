/*
 * Drives the postcode bottom sheet end to end. A signed-in user whose country preference matches
 * the sheet's country enters a postcode, and a click listener submits it. The test then waits for
 * the sheet to hand the value back as a fragment result, while StubServer records it in the user's
 * address setting. The main looper is run by hand, both to create the sheet's views and to deliver
 * the result.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DispatchingClickListener;

import com.soltator.CoreApplication;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment$Listener;
import com.soltator.jsonModels.address.Field;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Saving a postcode of the user's own country in the user's address, from the postcode sheet. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserSettingsTaskTest {

    @Test
    public void aPostcodeOfTheUsersCountryIsSavedInTheAddressThenHandedBack() throws Exception {
        UserBackend user = WorkerTestSupport.signIn();
        // commit writes synchronously, so the preference is in place before the sheet reads it.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_country", "us").commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] handedBack = new String[1];
        // The result arrives under key "zip_code" with the value under "zip"; the one-element
        // array lets the lambda store into a local.
        activity.getSupportFragmentManager().setFragmentResultListener("zip_code", activity,
                (key, result) -> handedBack[0] = result.getString("zip"));
        InputZipCodeBottomSheetDialogFragment sheet = new InputZipCodeBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString("countryCode", "us");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "zip");
        // Runs pending main-thread work so the sheet's views exist before zipInput is used.
        ShadowLooper.idleMainLooper();
        sheet.zipInput.getEditText().setText("94105");
        Field field = new Field();
        // The five digits of "94105" match this five-character mask.
        field.mask = "#####";

        new DispatchingClickListener(13, new InputZipCodeBottomSheetDialogFragment$Listener(sheet), field).onClick(null);
        // Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper on each pass
        // until the result lands.
        for (int i = 0; i < 250 && handedBack[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("94105", handedBack[0]);
        // The server keeps the postcode and the country together in the address setting.
        assertEquals("94105", StubServer.shared().settingOf(user.getId(), "address").getAsJsonObject().get("zip").getAsString());
        assertEquals("us", StubServer.shared().settingOf(user.getId(), "address").getAsJsonObject().get("country").getAsString());
    }
}
