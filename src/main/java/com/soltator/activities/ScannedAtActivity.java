package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

/**
 * Shows where the user scanned a wine: the place stored with the user vintage given as
 * LOCAL_USER_VINTAGE_ID.
 */
public class ScannedAtActivity extends BaseActivity {
    public TextView placeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeView = new TextView(this);
        setContentView(placeView);
        UserVintage userVintage = null;
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        Place place = userVintage != null ? userVintage.getPlace() : null;
        placeView.setText(place != null ? place.getName() : null);
    }
}
