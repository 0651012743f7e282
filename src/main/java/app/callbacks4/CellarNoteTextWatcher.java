/*
 * Updates the cellar note's characters-left label after each edit by subtracting the note's length
 * from the activity's maximum.
 */
package app.callbacks4;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.MyCellarNoteActivity;

import soltator.web.app.R;

public final class CellarNoteTextWatcher implements TextWatcher {
    public final MyCellarNoteActivity activity;

    public CellarNoteTextWatcher(MyCellarNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int i;
        int maxNoteSize = this.activity.maxNoteLength;
        // Blank text counts as empty, but otherwise the untrimmed length is used: with a maximum
        // of 500, three spaces show 500 while "ab " shows 497.
        if (s.toString().trim().length() > 0) {
            maxNoteSize = this.activity.maxNoteLength - s.length();
            i = maxNoteSize;
        } else {
            i = maxNoteSize;
        }
        // The count fills the charactersLeft format string from resources.
        this.activity.charactersLeftText.setText(String.format(this.activity.getString(R.string.charactersLeft), new Object[]{Integer.valueOf(i)}));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
