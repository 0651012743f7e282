package com.soltator.activities;

import android.os.Bundle;

import app.editor.EditorNoteRunContext;

/**
 * The editor's note of a deal, opened from its band with the offer's title ("arg_offer_title") and
 * the note ("arg_note"): the title in the toolbar, the note under it.
 */
public class EditorNoteActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public EditorNoteRunContext binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditorNoteRunContext.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getIntent().getStringExtra("arg_offer_title"));
        binding.note.setText(getIntent().getStringExtra("arg_note"));
    }
}
