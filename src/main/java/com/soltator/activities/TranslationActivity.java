package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows a text that the user asked to have translated. Callers pass the text, the language it is
 * written in, and where on screen the request came from.
 */
public class TranslationActivity extends BaseActivity {
    public static final String BUNDLE_KEY_TEXT_TO_TRANSLATE = "BUNDLE_KEY_TEXT_TO_TRANSLATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra(BUNDLE_KEY_TEXT_TO_TRANSLATE));
        setContentView(textView);
    }
}
