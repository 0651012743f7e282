/*
 * Shows the cellar note dialog through a real fragment manager and checks its counter of
 * characters left, out of 500, as the note's text changes.
 */
package io;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.soltator.dialogfragments.MyCellarNoteDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cellar note dialog's counter of characters left. */
@RunWith(RobolectricTestRunner.class)
public class CharacterCountWatcherTest {

    @Test
    public void counterShowsTheCharactersLeftAsTheNoteIsTyped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyCellarNoteDialogFragment dialog = new MyCellarNoteDialogFragment();
        // showNow commits the fragment at once, so counterView and noteView exist when read just
        // after.
        dialog.showNow(activity.getSupportFragmentManager(), "note");
        assertEquals("500 characters left", dialog.counterView.getText().toString());

        // Five characters, spaces included, leave 495, so spaces around letters are counted, not
        // trimmed.
        dialog.noteView.setText("  ab ");
        assertEquals("495 characters left", dialog.counterView.getText().toString());

        // A note of only spaces counts as empty and the counter returns to 500.
        dialog.noteView.setText("   ");
        assertEquals("500 characters left", dialog.counterView.getText().toString());
    }
}
