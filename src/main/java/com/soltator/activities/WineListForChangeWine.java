package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import database.DatabaseHelper;

/**
 * The wine list for choosing a scan's wine, given LOCAL_USER_VINTAGE_ID and/or local_label_id
 * (either may be missing); shows the wine the scan has now.
 */
public class WineListForChangeWine extends BaseActivity {
    public UserVintage userVintage;
    public LabelScan labelScan;
    public TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        setContentView(nameView);
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        if (getIntent().hasExtra("local_label_id")) {
            labelScan = DatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0L));
        }
        if (userVintage != null && userVintage.getLocal_vintage() != null) {
            nameView.setText(userVintage.getLocal_vintage().getName());
        } else if (labelScan != null && labelScan.getVintage() != null) {
            nameView.setText(labelScan.getVintage().getName());
        }
    }
}
