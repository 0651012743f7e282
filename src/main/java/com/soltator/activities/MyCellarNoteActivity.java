package com.soltator.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks4.CellarNoteTextWatcher;
import soltator.web.app.R;

/**
 * Writes a note on a wine in the user's cellar, counting down the characters left.
 */
public class MyCellarNoteActivity extends BaseActivity {
    /** The longest note the user may write. */
    public int maxNoteLength = 500;
    public EditText noteEditText;
    public TextView charactersLeftText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        noteEditText = new EditText(this);
        charactersLeftText = new TextView(this);
        charactersLeftText.setText(String.format(getString(R.string.charactersLeft), maxNoteLength));
        root.addView(noteEditText);
        root.addView(charactersLeftText);
        setContentView(root);
        noteEditText.addTextChangedListener(new CellarNoteTextWatcher(this));
    }
}
