package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.callbacks4.VintageDetailsInjectingActivity;
import database.DatabaseHelper;

/**
 * The wine (vintage) page, given LOCAL_USER_VINTAGE_ID or VINTAGE_ID: the user's vintage wins,
 * else the stored vintage; shows the wine's name.
 */
public class VintageDetailsActivity extends VintageDetailsInjectingActivity {
    public TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        setContentView(nameView);
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
            vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
        }
        if (vintage == null && getIntent().hasExtra("VINTAGE_ID")) {
            vintage = DatabaseHelper.getVintageDao().load(getIntent().getLongExtra("VINTAGE_ID", 0L));
        }
        nameView.setText(vintage != null ? vintage.getName() : null);
    }
}
