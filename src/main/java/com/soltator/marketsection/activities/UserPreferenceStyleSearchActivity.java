package com.soltator.marketsection.activities;

import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

/**
 * The search for a style, region or grape (extra "object_type") to add to the user's taste
 * profile in a preference group (extra "wine_preference_group"). The callers read nothing back.
 */
public class UserPreferenceStyleSearchActivity extends DalroRelSearchBaseActivity {
    public ObjectTypeId objectType;
    public WinePreferenceGroup preferenceGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        preferenceGroup = (WinePreferenceGroup) getIntent().getSerializableExtra("wine_preference_group");
    }
}
