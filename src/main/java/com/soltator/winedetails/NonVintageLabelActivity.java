package com.soltator.winedetails;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.scanresults.RetakeViewHolder;
import database.DatabaseHelper;

/**
 * The result screen of a label scan without a matched wine, given local_label_id and optionally
 * LOCAL_USER_VINTAGE_ID; shows the scan's top row (retake, add to or remove from my wines).
 */
public class NonVintageLabelActivity extends BaseActivity {
    public LabelScan labelScan;
    public UserVintage userVintage;
    public RetakeViewHolder topRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        labelScan = DatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0L));
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        topRow = new RetakeViewHolder(content, this);
        content.addView(topRow.itemView);
        topRow.bind(labelScan, userVintage);
    }
}
