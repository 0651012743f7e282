package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Grape;

import app.callbacks.GrapePageDetailInjectedActivity;
import database.DatabaseHelper;

/**
 * The page of a grape (extra "object_id"): shows the stored grape's name.
 */
public class GrapePageDetailActivity extends GrapePageDetailInjectedActivity {
    /** The grape shown, null when none is stored under the id. */
    public Grape grape;
    public TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameView = new TextView(this);
        setContentView(nameView);
        grape = DatabaseHelper.getGrapeDao().load(getIntent().getLongExtra("object_id", 0L));
        nameView.setText(grape != null ? grape.getName() : null);
    }
}
