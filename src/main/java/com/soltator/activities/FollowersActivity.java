package com.soltator.activities;

import android.os.Bundle;

/**
 * The people who follow the signed-in user, opened from the own profile with the user's id ("userId"), name ("user_name") and
 * count ("followers"); the name titles the screen. None of its list is in the tree.
 */
public class FollowersActivity extends BaseActivity {
    public long userId;
    public int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("userId", 0L);
        count = getIntent().getIntExtra("followers", 0);
        setTitle(getIntent().getStringExtra("user_name"));
    }
}
