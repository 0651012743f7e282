/*
 * Checks how three screens react as text is set. It covers the save action of AddPlaceActivity,
 * the remaining-characters counter of MyCellarNoteActivity, and the clear button, hint and
 * suggestion views of AddOnlineShopActivity.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.MyCellarNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The text entry helpers on the screens that host them: add a place, add a shop, cellar note. */
@RunWith(RobolectricTestRunner.class)
public class TextEntryScreensTest {

    @Test
    public void placeCanBeSavedOnlyWithANameAnAddressAndALocation() {
        // The screen is made visible and the looper idled before saveMenuItem is read.
        ActivityController<AddPlaceActivity> controller = Robolectric.buildActivity(AddPlaceActivity.class).setup().visible();
        AddPlaceActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        activity.nameEditText.setText("Wine bar");
        // An address made only of spaces counts as missing, so saving stays disabled.
        activity.addressEditText.setText("   ");
        assertFalse(activity.saveMenuItem.isEnabled());
        activity.addressEditText.setText("Main street 1");
        assertFalse("no location yet", activity.saveMenuItem.isEnabled());
        // The flag is set directly, and then the name is edited again so that a text change
        // re-evaluates the save state with a location present.
        activity.hasLocation = true;
        activity.nameEditText.setText("Wine bar ");
        assertTrue(activity.saveMenuItem.isEnabled());
    }

    @Test
    public void cellarNoteCountsDownUntrimmedTextAndIgnoresBlankText() {
        MyCellarNoteActivity activity = Robolectric.buildActivity(MyCellarNoteActivity.class).setup().get();
        activity.noteEditText.setText("  hi");
        // Leading spaces count here: "  hi" has four characters, and 500 - 4 = 496. Text made only
        // of spaces leaves the full 500.
        assertEquals("496 characters left", activity.charactersLeftText.getText().toString());
        activity.noteEditText.setText("   ");
        assertEquals("500 characters left", activity.charactersLeftText.getText().toString());
    }

    @Test
    public void shopSearchShowsClearButtonWhileItHoldsTextAndTouchHidesSuggestions() {
        AddOnlineShopActivity activity = Robolectric.buildActivity(AddOnlineShopActivity.class).setup().get();
        activity.shopInput.setText("cellar");
        assertEquals(View.GONE, activity.hintView.getVisibility());
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        // Two spaces only: once the field is touched, blank text counts as empty, so the clear
        // button hides.
        activity.shopInput.setText("  ");
        activity.shopInput.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, activity.suggestionView.getVisibility());
        assertEquals("blank text counts as empty on touch", View.GONE, activity.clearButton.getVisibility());
    }
}
