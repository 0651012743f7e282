package com.soltator.activities;

import android.os.Bundle;

/** A user's wines; extra "arg_user_id" names the user. */
public class MyWinesActivity extends BaseActivity {
    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
    }
}
