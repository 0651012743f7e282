package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * Shows a text that the user asked to have translated. Callers pass the text, the language it is
 * written in, and where on screen the request came from. The translation, once it arrives, goes
 * under the text with the language it was translated from; a progress bar shows until then.
 */
public class TranslationActivity extends BaseActivity {
    public static final String BUNDLE_KEY_TEXT_TO_TRANSLATE = "BUNDLE_KEY_TEXT_TO_TRANSLATE";
    public static final int REQUEST_CODE = 0;

    public TextView translatedText;
    public TextView translatedByText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        TextView textView = findViewById(R.id.original_text);
        textView.setText(getIntent().getStringExtra(BUNDLE_KEY_TEXT_TO_TRANSLATE));
        translatedText = findViewById(R.id.translated_text);
        translatedByText = findViewById(R.id.translated_by_text);
    }
}
