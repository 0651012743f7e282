package com.soltator.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseActivity;

/**
 * A user's profile, opened with the user's id ("arg_user_id"); its action bar is titled with the
 * user's alias by the profile page.
 */
public class UserProfileActivity extends BaseActivity {
    public long userId;
    public ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
        actionBar = getSupportActionBar();
    }
}
