package com.soltator.activities;

import android.os.Bundle;

/**
 * The stories of a user, opened from a profile with the user's id ("arg_user_id"). None of its
 * list is in the tree.
 */
public class StoriesActivity extends BaseActivity {
    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
    }
}
