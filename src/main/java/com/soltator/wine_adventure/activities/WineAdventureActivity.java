package com.soltator.wine_adventure.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

/**
 * A wine adventure, opened with its id ("ARG_ADVENTURE_ID"). None of its chapters are in the
 * tree.
 */
public class WineAdventureActivity extends BaseActivity {
    public long adventureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adventureId = getIntent().getLongExtra("ARG_ADVENTURE_ID", 0L);
    }
}
