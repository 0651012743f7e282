/*
 * Tests the create-new-password bottom sheet shown over a MarketSectionActivity. After it
 * attaches, the sheet must have a navigator. A differing repeat must put the mismatch message on
 * the repeat field and keep the sheet open, and editing the repeat must clear that error. Matching
 * passwords must then dismiss the sheet.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import soltator.web.app.R;

/**
 * The new-password sheet: injected on attach; a repeat that differs is refused on its field, and
 * editing it clears the error; two equal passwords close the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateNewPasswordDialogFragmentTest {

    @Test
    public void differingRepeatIsRefusedAndEqualPasswordsCloseTheSheet() {
        MarketSectionActivity activity = Robolectric.buildActivity(MarketSectionActivity.class).setup().get();
        CreateNewPasswordDialogFragment sheet = new CreateNewPasswordDialogFragment();
        sheet.show(activity.getSupportFragmentManager(), "create_new_password");
        // show() only queues the fragment transaction, so the main looper is idled to attach the
        // sheet before its navigator and view are used.
        ShadowLooper.idleMainLooper();
        assertNotNull(sheet.getNavigator());

        View root = sheet.requireView();
        CustomTextInputFieldWithError password = root.findViewById(R.id.custom_view_password);
        CustomTextInputFieldWithError repeat = root.findViewById(R.id.custom_view_repeat_password);
        password.setText("secret1");
        repeat.setText("secret2");
        root.findViewById(R.id.btn_cta).performClick();
        assertEquals(activity.getString(R.string.passwords_do_not_match),
                String.valueOf(repeat.getBinding().textInputLayout.getError()));
        // The sheet stays added after the refused press.
        assertTrue(sheet.isAdded());

        repeat.setText("secret1");
        // Editing the repeat alone clears the error, before any new press of the button.
        assertEquals(null, repeat.getBinding().textInputLayout.getError());
        root.findViewById(R.id.btn_cta).performClick();
        // The dismissal is also a queued transaction, so the looper is idled before checking that
        // the sheet is gone.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isAdded());
    }
}
