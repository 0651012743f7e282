package com.soltator.activities;

import android.os.Bundle;

/** Another user's wishlist; extra "arg_user_id" names the user. */
public class WishListedWinesActivity extends BaseActivity {
    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
    }
}
