package com.soltator.usercorrections.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

/**
 * Corrects what one of the user's wines is: opened with its local id (LOCAL_USER_VINTAGE_ID);
 * a wine no longer stored closes the screen.
 */
public class EditWineActivity extends BaseActivity {
    public UserVintage userVintage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        if (userVintage == null) {
            finish();
        }
    }
}
