package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * The main screen, where a signed-in user lands. Callers pick its tab by index with the
 * "show_tab" extra (0 when none); its tabs' own screens are not part of it yet.
 */
public class MainActivity extends BaseActivity {

    /** The tab asked for by the intent that opened or last reached this screen. */
    public int showTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTab = getIntent().getIntExtra("show_tab", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab = intent.getIntExtra("show_tab", showTab);
    }
}
