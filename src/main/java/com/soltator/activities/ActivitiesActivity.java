package com.soltator.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.soltator.fragments.ActivitiesFragment;

/**
 * A set of activities (extra "activity_item_ids", in that order), e.g. the feed's top stories,
 * listed by ActivitiesFragment; the extra "subtitle" names the set.
 */
public class ActivitiesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.list);
        setContentView(content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("subtitle"));
        }
        if (savedInstanceState == null) {
            ActivitiesFragment fragment = new ActivitiesFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.list, fragment).commitNow();
        }
    }
}
