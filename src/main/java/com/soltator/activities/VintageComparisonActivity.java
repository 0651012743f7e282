package com.soltator.activities;

import android.os.Bundle;

/**
 * Compares a wine's vintages: opened with the wine (ARG_WINE_ID), the vintage shown
 * (ARG_CURRENT_VINTAGE_ID) and the tab to start on (ARG_SELECTED_TAB).
 */
public class VintageComparisonActivity extends BaseActivity {
    public long wineId;
    public Long currentVintageId;
    public int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wineId = getIntent().getLongExtra("ARG_WINE_ID", 0L);
        currentVintageId = (Long) getIntent().getSerializableExtra("ARG_CURRENT_VINTAGE_ID");
        selectedTab = getIntent().getIntExtra("ARG_SELECTED_TAB", 0);
    }
}
