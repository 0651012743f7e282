package com.soltator.activities;

import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import database.DatabaseHelper;

/**
 * The camera for taking a label's photo again, given the scan's local_label_id.
 */
public class CaptureCameraActivityForRetake extends BaseActivity {
    public LabelScan labelScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelScan = DatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0L));
    }
}
