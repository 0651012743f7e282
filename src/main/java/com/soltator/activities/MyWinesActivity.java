/*
 * Supplies the base wine list's key, title and search flag, and keeps the user id from the intent,
 * which is 0 when the extra is missing.
 */
package com.soltator.activities;

import android.os.Bundle;

/** A user's wines; extra "arg_user_id" names the user. */
public class MyWinesActivity extends BaseWineListActivity {
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("arg_user_id", 0L);
    }

    @Override
    public String getListKey() {
        return "my_wines";
    }

    @Override
    public String getListTitle() {
        return "My wines";
    }

    @Override
    public boolean shouldShowSearch() {
        return true;
    }
}
