package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * Browser of the grapes (extra "object_type", the kind of object browsed).
 */
public class GrapeBrowserActivity extends BaseActivity {
    public ObjectTypeId objectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
    }
}
