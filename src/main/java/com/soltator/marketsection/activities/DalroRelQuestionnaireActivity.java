package com.soltator.marketsection.activities;

import android.os.Bundle;

import app.callbacks.DalroRelQuestionnaireBase;

/**
 * The taste questionnaire in its plainest form, injected through its first-commit Hilt base; it
 * reads whether it was opened from the taste profile (extra "taste profile"). None of its
 * questions are in the tree.
 */
public class DalroRelQuestionnaireActivity extends DalroRelQuestionnaireBase {
    public boolean fromTasteProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromTasteProfile = getIntent().getBooleanExtra("taste profile", false);
    }
}
