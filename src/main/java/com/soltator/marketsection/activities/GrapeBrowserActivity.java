package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import java.util.ArrayList;
import java.util.Collections;

import app.market.GrapeBrowserList;
import regions.RegionData;

/**
 * Browser of the grapes (extra "object_type", the kind of object browsed).
 */
public class GrapeBrowserActivity extends BaseActivity implements GrapeBrowserList.Listener {
    public ObjectTypeId objectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
    }

    /** Opens the explore results of the tapped region. */
    @Override
    public void onEntryClicked(RegionData.Region region, long regionId) {
        Intent intent = new Intent(this, ExploreResultsActivity.class);
        intent.putExtra("regions", new ArrayList<>(Collections.singletonList(regionId)));
        startActivity(intent);
    }
}
